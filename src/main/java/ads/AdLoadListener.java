/*
 * Both interstitial callbacks, dismissal and error, go through one step that reads the shared
 * DialogHolder's dialog field when the callback runs and calls a() on it if set; taggedHolder and
 * activity are only stored.
 */
package ads;

import android.app.Activity;

import app.util.TaggedHolder;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.kaopiz.kprogresshud.f_2;

/**
 * Hears the interstitial shown on a tile tap: when it ends or fails, the HUD is dismissed.
 */
public final class AdLoadListener implements InterstitialAdListener {
  public final DialogHolder holder;
  public final TaggedHolder taggedHolder;
  public final Activity activity;

  public AdLoadListener(DialogHolder holder, TaggedHolder taggedHolder, Activity activity) {
    this.holder = holder;
    this.taggedHolder = taggedHolder;
    this.activity = activity;
  }

  @Override
  public void onInterstitialDismissed(Ad ad) {
    dismissHud();
  }

  @Override
  public void onError(Ad ad, AdError error) {
    dismissHud();
  }

  private void dismissHud() {
    f_2 hud = holder.dialog;
    // Null when the holder was never given a dialog; then the callback does nothing.
    if (hud != null) {
      hud.a();
    }
  }
}
