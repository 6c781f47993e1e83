/*
 * Each call starts a separate native banner request: a new NativeAdSession records the activity
 * and an ad whose placement id comes from a string resource.
 */
package ads;

import android.app.Activity;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.R;

/**
 * Requests a native banner ad into a NativeAdLayout.
 */
public final class NativeAdLoader {

  public void loadNativeAd(Activity activity, NativeAdLayout layout) {
    NativeAdSession session = new NativeAdSession();
    session.context = activity;
    session.nativeBannerAd = new NativeBannerAd(activity, activity.getString(R.string.NATIVE_BANNER_FB));
    // The load caches all media and reports to a kind 1 listener that keeps the session and
    // layout, so a failed load can hide the layout.
    session.nativeBannerAd.loadAd(session.nativeBannerAd.buildLoadAdConfig()
        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
        .withAdListener(new NativeBannerAdListener(session, layout, 1)).build());
  }
}
