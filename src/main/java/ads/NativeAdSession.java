package ads;

import android.content.Context;

import com.facebook.ads.NativeBannerAd;

/**
 * One native banner ad request: the context it was made in and the ad.
 */
public final class NativeAdSession {
  public Context context;
  public NativeBannerAd nativeBannerAd;
}
