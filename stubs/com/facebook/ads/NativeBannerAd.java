/*
 * Stand-in for the ad SDK, which is not served: a native banner ad that never fills.
 */
package com.facebook.ads;

import android.content.Context;

public final class NativeBannerAd extends NativeAdBase {

  public NativeBannerAd(Context context, String placementId) {
    super(context, placementId);
  }
}
