/*
 * Stand-in for the ad SDK, which is not served: the listener of a native ad.
 */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {}
