package app.listener;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.view.View;
import android.widget.Toast;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.R;
import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity.ClockCustomizationActivity1;

/**
 * The customization screen's buttons: kind 0, the toolbar's back arrow, acts as back; kind 1, the
 * add-automatically button, asks the launcher to pin this style's home-screen widget.
 */
public final class OnClickDelegate implements View.OnClickListener {

  public final ClockCustomizationActivity1 activity;
  public final int kind;

  public OnClickDelegate(ClockCustomizationActivity1 activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override
  public final void onClick(View view) {
    if (kind == 0) {
      activity.onBackPressed();
      return;
    }
    // Only free styles 10 to 18 have a widget provider.
    int clockType = activity.clockType;
    if (clockType < 10 || clockType > 18) {
      Toast.makeText(activity, R.string.no_widget_for_style, Toast.LENGTH_SHORT).show();
      return;
    }
    ComponentName provider = new ComponentName(activity, activity.getPackageName()
        + ".provider.FreeClockStyle" + clockType + "ProviderReceiver");
    AppWidgetManager.getInstance(activity).requestPinAppWidget(provider, null, null);
  }
}
