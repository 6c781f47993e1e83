/*
 * Stand-in for the ad SDK, which is not served: what an ad request tells its listener.
 */
package com.facebook.ads;

public interface AdListener {
  void onError(Ad ad, AdError error);
}
