/*
 * Stand-in for the ad SDK, which is not served: initialising it connects to nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {
  private AudienceNetworkAds() {}

  public static void initialize(Context context) {
    Log.i("AudienceNetworkAds", "ad SDK stand-in for " + context.getPackageName() + ": no ads");
  }
}
