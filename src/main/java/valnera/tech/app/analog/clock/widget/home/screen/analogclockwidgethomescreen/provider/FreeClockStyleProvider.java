package valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.widget.RemoteViews;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.R;

/**
 * The home-screen widget of one free clock style: its layout holds the style's analog clock
 * (dial, hour and minute hands). On Android 12 and up the clock also gets the style's second hand,
 * where the style has one and its second-hand preference is on.
 */
public abstract class FreeClockStyleProvider extends AppWidgetProvider {
  public final int style;
  public final int layoutId;
  /** The second hand's drawable, 0 for a style without one. */
  public final int secondHandId;

  protected FreeClockStyleProvider(int style, int layoutId, int secondHandId) {
    this.style = style;
    this.layoutId = layoutId;
    this.secondHandId = secondHandId;
  }

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && secondHandId != 0
        && context.getSharedPreferences("AnalogClockWidget", Context.MODE_PRIVATE)
            .getBoolean("pref_free_clock_second_hand_visibility_style_" + style, true)) {
      views.setIcon(R.id.widget_analog_clock, "setSecondHand", Icon.createWithResource(context, secondHandId));
    }
    for (int appWidgetId : appWidgetIds) {
      appWidgetManager.updateAppWidget(appWidgetId, views);
    }
  }
}
