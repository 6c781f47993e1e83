/*
 * One class serves both header buttons and picks its action by kind when clicked: 0 builds a
 * plain-text share of the app's store link, and any other value calls the activity's
 * showUserGuide.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.R;
import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity.MainActivity;

/**
 * The style grid's header buttons: kind 0 shares the app, kind 1 opens the user guide.
 */
public final class ActivityClickListener implements View.OnClickListener {

  public final MainActivity activity;
  public final int kind;

  public ActivityClickListener(MainActivity activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override
  public final void onClick(View view) {
    if (kind == 0) {
      Intent sendIntent = new Intent(Intent.ACTION_SEND);
      sendIntent.setType("text/plain");
      // The message is the share string with the store URL joined straight after it; the id is
      // this package's name, so the link always names the running app.
      sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.clock_widget_share_1)
          + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
      // Wrapping the intent in a chooser lets the user pick the target app each time instead of a
      // saved default.
      activity.startActivity(Intent.createChooser(sendIntent, "choose one"));
    } else {
      activity.showUserGuide();
    }
  }
}
