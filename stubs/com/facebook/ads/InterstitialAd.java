/*
 * Stand-in for the ad SDK, which is not served: a full-screen ad that never fills, so it is never
 * loaded and show() shows nothing.
 */
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

public final class InterstitialAd extends Ad {

  public InterstitialAd(Context context, String placementId) {
    super(context, placementId);
  }

  public void loadAd() {
    request();
  }

  public boolean show() {
    return isAdLoaded();
  }

  public LoadConfigBuilder buildLoadAdConfig() {
    return new LoadConfigBuilder();
  }

  /** Sets this ad's listener and cache flags. */
  public final class LoadConfigBuilder {
    public EnumSet<CacheFlag> cacheFlags;

    public LoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
      listener = adListener;
      return this;
    }

    public LoadConfigBuilder withCacheFlags(EnumSet<CacheFlag> flags) {
      cacheFlags = flags;
      return this;
    }

    public LoadConfigBuilder build() {
      return this;
    }
  }
}
