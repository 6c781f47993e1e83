/*
 * Full-screen splash that starts loading an interstitial ad into a static field and, after 3000
 * ms, runs SplashDelayedTask with code 14 on a handler bound to the main thread's looper.
 */
package valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;

import app.handler.SplashDelayedTask;
import app.listener.InterstitialAdListener;

import base.BaseActivity;

import java.util.EnumSet;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.R;

public class SplashActivity extends BaseActivity {

  /**
   * Static so other code can reach the ad after this activity is gone. Each splash onCreate
   * replaces it.
   */
  public static InterstitialAd interstitialAd;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_splash);

    interstitialAd = new InterstitialAd(this, getString(R.string.INTRESTITIAL_FB_AD));
    InterstitialAdListener adListener = new InterstitialAdListener();
    // load the ad
    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
        .withAdListener(adListener)

        .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
        .build());

    // The timer starts together with the ad load and does not wait for it, so the task runs
    // whether or not the ad has loaded.
    new Handler().postDelayed(new SplashDelayedTask(14, this), 3000);
  }
}
