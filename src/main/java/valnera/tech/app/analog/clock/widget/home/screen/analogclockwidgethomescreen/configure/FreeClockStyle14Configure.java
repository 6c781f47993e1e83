/*
 * Widget configuration step that needs no user input. It reads the widget id from the launching
 * intent, sends an update broadcast to FreeClockStyle14ProviderReceiver naming only that widget,
 * returns RESULT_OK with the same id, and finishes at once.
 */
package valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.configure;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.provider.FreeClockStyle14ProviderReceiver;

public final class FreeClockStyle14Configure extends BaseActivity {

  public int appWidgetId;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    Bundle extras = intent.getExtras();
    if (extras != null) {
      appWidgetId = extras.getInt("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
    }
    // The field starts at 0, which equals INVALID_APPWIDGET_ID, so missing extras and a missing
    // key both end here, and finishing without setResult leaves RESULT_CANCELED.
    if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
      finish();
      return;
    }
    // An explicit intent to the provider receiver carries a one-element id array under the
    // standard appWidgetIds key.
    Intent updateBroadcast = new Intent("android.appwidget.action.APPWIDGET_UPDATE", null, this,
        FreeClockStyle14ProviderReceiver.class);
    updateBroadcast.putExtra("appWidgetIds", new int[] { appWidgetId });
    sendBroadcast(updateBroadcast);
    Intent resultIntent = new Intent();
    resultIntent.putExtra("appWidgetId", appWidgetId);
    // The host expects the same widget id echoed back.
    setResult(RESULT_OK, resultIntent);
    finish();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
  }
}
