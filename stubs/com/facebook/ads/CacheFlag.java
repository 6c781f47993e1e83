/*
 * Stand-in for the ad SDK, which is not served: what an interstitial caches before it shows.
 */
package com.facebook.ads;

public enum CacheFlag {
  VIDEO
}
