package app.listener;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

/**
 * The splash's interstitial listener: the ad is only loaded there, so its outcome is logged.
 */
public final class InterstitialAdListener implements com.facebook.ads.InterstitialAdListener {

  @Override
  public final void onInterstitialDismissed(Ad ad) {
    Log.i("msg", "Interstitial ad dismissed.");
  }

  @Override
  public final void onError(Ad ad, AdError error) {
    Log.e("msg", "Interstitial ad failed to load: " + error.message);
  }
}
