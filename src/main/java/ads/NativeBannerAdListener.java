package ads;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

/**
 * Hears a native banner request made into layout. kind 0 is the style grid's banner, 1 an ad that
 * NativeAdLoader requests. An ad that fails leaves no empty space: its layout is hidden.
 */
public final class NativeBannerAdListener implements NativeAdListener {
  public final NativeAdSession session;
  public final NativeAdLayout layout;
  public final int kind;

  public NativeBannerAdListener(NativeAdSession session, NativeAdLayout layout, int kind) {
    this.session = session;
    this.layout = layout;
    this.kind = kind;
  }

  @Override
  public void onError(Ad ad, AdError error) {
    Log.e("NativeBannerAd", "Native ad failed to load: " + error.message);
    layout.setVisibility(View.GONE);
  }
}
