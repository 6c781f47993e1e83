/*
 * One class serves the three exit-dialog buttons and switches on kind when clicked; any kind other
 * than 0 or 1 takes the rate path, which leaves the dialog showing.
 */
package app.listener;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity.MainActivity;

/**
 * The exit dialog's buttons: kind 0 (Yes) closes the app, 1 (No) closes the dialog, 2 (Rate) opens
 * the app's store page.
 */
public final class AlertButtonListener implements View.OnClickListener {

  public final MainActivity activity;
  public final AlertDialog dialog;
  public final int kind;

  public AlertButtonListener(MainActivity activity, AlertDialog dialog, int kind) {
    this.activity = activity;
    this.dialog = dialog;
    this.kind = kind;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        // The dialog is dismissed first; then every activity in this task's affinity is finished,
        // which closes the app.
        dialog.dismiss();
        activity.finishAffinity();
        break;
      case 1:
        dialog.dismiss();
        break;
      default:
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
            "https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
  }
}
