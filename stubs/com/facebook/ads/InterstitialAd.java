/*
 * Stand-in for the ad SDK, which is not served: a full-screen ad that never fills, so it is never
 * loaded and show() shows nothing. A load config takes effect only when handed to loadAd.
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

  public void loadAd(LoadConfig config) {
    listener = config.listener;
    request();
  }

  public boolean show() {
    return isAdLoaded();
  }

  public LoadConfigBuilder buildLoadAdConfig() {
    return new LoadConfigBuilder();
  }

  /** What one load asks for. */
  public static final class LoadConfig {
    public final InterstitialAdListener listener;
    public final EnumSet<CacheFlag> cacheFlags;

    LoadConfig(InterstitialAdListener listener, EnumSet<CacheFlag> cacheFlags) {
      this.listener = listener;
      this.cacheFlags = cacheFlags;
    }
  }

  public static final class LoadConfigBuilder {
    private InterstitialAdListener listener;
    private EnumSet<CacheFlag> cacheFlags = EnumSet.noneOf(CacheFlag.class);

    public LoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
      listener = adListener;
      return this;
    }

    public LoadConfigBuilder withCacheFlags(EnumSet<CacheFlag> flags) {
      cacheFlags = flags;
      return this;
    }

    public LoadConfig build() {
      return new LoadConfig(listener, cacheFlags);
    }
  }
}
