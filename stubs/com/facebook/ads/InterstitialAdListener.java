/*
 * Stand-in for the ad SDK, which is not served: the listener of a full-screen ad.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
  void onInterstitialDismissed(Ad ad);
}
