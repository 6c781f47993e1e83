/*
 * Stand-in for the ad SDK, which is not served: a native ad, loaded with a config that its
 * builder makes; it never fills.
 */
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase extends Ad {

  public enum MediaCacheFlag {
    NONE,
    ALL
  }

  NativeAdBase(Context context, String placementId) {
    super(context, placementId);
  }

  public LoadConfigBuilder buildLoadAdConfig() {
    return new LoadConfigBuilder();
  }

  public void loadAd(LoadConfig config) {
    listener = config.listener;
    request();
  }

  /** What one load asks for. */
  public static final class LoadConfig {
    public final NativeAdListener listener;
    public final MediaCacheFlag mediaCacheFlag;

    LoadConfig(NativeAdListener listener, MediaCacheFlag mediaCacheFlag) {
      this.listener = listener;
      this.mediaCacheFlag = mediaCacheFlag;
    }
  }

  public static final class LoadConfigBuilder {
    private NativeAdListener listener;
    private MediaCacheFlag mediaCacheFlag = MediaCacheFlag.NONE;

    public LoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) {
      mediaCacheFlag = flag;
      return this;
    }

    public LoadConfigBuilder withAdListener(NativeAdListener adListener) {
      listener = adListener;
      return this;
    }

    public LoadConfig build() {
      return new LoadConfig(listener, mediaCacheFlag);
    }
  }
}
