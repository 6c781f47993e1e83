/*
 * Runs once the splash's delay has passed: it starts MainActivity from the splash and then
 * finishes the splash, so pressing back on the style grid does not return to it.
 */
package app.handler;

import android.content.Intent;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity.MainActivity;
import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity.SplashActivity;

/**
 * The splash's delayed task: opens the style grid and finishes the splash.
 */
public final class SplashDelayedTask implements Runnable {
  public final int kind;
  public final SplashActivity activity;

  public SplashDelayedTask(int kind, SplashActivity activity) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.startActivity(new Intent(activity, MainActivity.class));
    activity.finish();
  }
}
