package androidx.activity;

import android.content.Intent;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity.MainActivity;
import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity.SplashActivity;

/**
 * The splash's delayed task: opens the style grid and finishes the splash.
 */
public final class e_2 implements Runnable {
  public final int kind;
  public final SplashActivity activity;

  public e_2(int kind, SplashActivity activity) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.startActivity(new Intent(activity, MainActivity.class));
    activity.finish();
  }
}
