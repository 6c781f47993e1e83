package app.listener;

import android.app.Dialog;
import android.view.View;

import app.util.ViewCompatHelper;

import settings.PreferenceWriter;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity.ClockCustomizationActivity1;

/**
 * The reset dialog's reset text: puts the customization screen's options back to their defaults
 * (wallpaper shown, the style's default second-hand state), saves them, updates the check boxes
 * and the preview, and closes the dialog.
 */
public final class ResetAllClickListener implements View.OnClickListener {
  public final ClockCustomizationActivity1 activity;
  public final int kind;
  public final Dialog dialog;

  public ResetAllClickListener(ClockCustomizationActivity1 activity, int kind, Dialog dialog) {
    this.activity = activity;
    this.kind = kind;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    int clockType = activity.clockType;
    String secondHandKey = clockType > 50
        ? "pref_premium_clock_second_hand_visibility_style_" + (clockType - 50)
        : "pref_free_clock_second_hand_visibility_style_" + clockType;
    // With the stored values gone, the screen reads back each option's default.
    ViewCompatHelper.prefsEditor.remove("pref_should_wallpaper_show_or_not").remove(secondHandKey).apply();
    activity.refreshOptionCheckBoxes();
    ViewCompatHelper.saveWallpaperPreference(true);
    PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, activity.secondHandVisible, secondHandKey);
    activity.drawClock();
    dialog.dismiss();
  }
}
