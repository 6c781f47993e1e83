/*
 * Checks the splash screen's timing: it goes fullscreen, requests its interstitial at once, and
 * hands over to the main grid after about three seconds. The looper clock is advanced in two
 * steps, 2900 ms and then 200 ms, which pins the delay between those bounds: nothing has started
 * at 2900 ms, while by 3100 ms the main activity has started and the splash is finishing.
 */
package valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

  @Test
  public void splashLoadsTheAdAndOpensTheStyleGridThreeSecondsLater() {
    SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
    // Masking the window flags with FLAG_FULLSCREEN gives a nonzero result only when that flag is
    // set.
    assertNotEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    assertFalse(SplashActivity.interstitialAd.isAdLoaded());

    // idleFor advances the paused main looper's clock and runs every task due by then, including
    // the posted ad answer.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
    assertNull(shadowOf(splash).getNextStartedActivity());
    assertFalse(splash.isFinishing());
    // The splash's listener hears the ad's answer (the stand-in's no-fill).
    assertTrue(ShadowLog.getLogsForTag("msg").stream()
        .anyMatch(log -> log.msg.startsWith("Interstitial ad failed to load: ")));

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    // getNextStartedActivity removes the intent it returns, so it is read only once.
    assertEquals(MainActivity.class.getName(),
        shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }
}
