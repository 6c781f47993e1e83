/*
 * Handles a switch toggle on the clock customization screen in one of two modes fixed by kind at
 * construction. With kind 0 it controls whether the device wallpaper shows behind the clock
 * preview. Turning it on needs read-storage permission and, once that is held, loads the wallpaper
 * into the preview; turning it off clears the preview to gray. Any other kind controls second-hand
 * visibility: it writes the checked state under a preference key chosen by the activity's
 * clockType, then stores the state on the activity and redraws. Preference writes go through the
 * static editor ViewCompatHelper.prefsEditor.
 */
package app.listener;

import resources.ColorLoader;

import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import checks.NullChecks;
import settings.PreferenceWriter;
import app.util.ViewCompatHelper;
import permission.PermissionHelper;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.R;
import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity.ClockCustomizationActivity1;

/**
 * Each instance is bound to one activity and one mode for its whole life, since both fields are
 * final.
 */
public final class SecondHandSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 0 selects the wallpaper behavior and any other value selects the second-hand behavior; the
     * constructor does not check the value.
     */
    public final int kind;
    /**
     * Provides the host activity used for permission and wallpaper calls, the preview view,
     * clockType, appSettings, and the secondHandVisible field and drawClock method used after a
     * second-hand toggle.
     */
    public final ClockCustomizationActivity1 activity;

    public SecondHandSwitchListener(ClockCustomizationActivity1 activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Called on every toggle with the new state. When the wallpaper switch is turned on without
     * permission, the only effect is the permission request.
     */
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0:
                if (isChecked) {
                    // Any result other than PERMISSION_GRANTED means no permission. It is
                    // requested and neither preview nor preference changes, so the switch stays on
                    // with no wallpaper shown until it is toggled again.
                    if (PermissionHelper.checkPermission(activity.hostActivity) != PackageManager.PERMISSION_GRANTED) {
                        PermissionHelper.requestPermissions(activity.hostActivity,
                                new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
                    } else {
                        // WallpaperManager.getDrawable returns the current system wallpaper as a
                        // drawable, which becomes the preview image.
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity.hostActivity);
                        activity.wallpaperPreview.setImageDrawable(wallpaperManager.getDrawable());
                        // This branch runs only with isChecked true, so the preference is stored
                        // as true only after the wallpaper has been placed in the preview.
                        ViewCompatHelper.saveWallpaperPreference(isChecked);
                    }
                } else {
                    // Turning off needs no permission, so the preference is stored first. The
                    // preview image is then cleared and replaced by the gray color from resources.
                    ViewCompatHelper.saveWallpaperPreference(isChecked);
                    activity.wallpaperPreview.setImageDrawable(null);
                    activity.wallpaperPreview.setBackgroundColor(
                            ColorLoader.getColor(activity.getResources(), R.color.colorGray));
                }
                break;
            // Every non-zero kind lands here, so this mode never touches the wallpaper preview.
            default:
                // clockType is read once. Values 1 to 21 map to free-clock keys with the same
                // number, and 51 to 69 map to premium keys numbered clockType minus 50.
                int clockType = activity.clockType;
                switch (clockType) {
                    case 1:
                        // Every case follows this pattern: check activity.appSettings through
                        // NullChecks, then write isChecked under that case's own key through the
                        // shared static editor. Only the key differs between cases.
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_1");
                        break;
                    case 2:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_2");
                        break;
                    case 3:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_3");
                        break;
                    case 4:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_4");
                        break;
                    case 5:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_5");
                        break;
                    case 6:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_6");
                        break;
                    case 7:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_7");
                        break;
                    case 8:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_8");
                        break;
                    case 9:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_9");
                        break;
                    case 10:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_10");
                        break;
                    case 11:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_11");
                        break;
                    case 12:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_12");
                        break;
                    case 13:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_13");
                        break;
                    case 14:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_14");
                        break;
                    case 15:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_15");
                        break;
                    case 16:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_16");
                        break;
                    case 17:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_17");
                        break;
                    case 18:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_18");
                        break;
                    case 19:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_19");
                        break;
                    case 20:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_20");
                        break;
                    case 21:
                        NullChecks.checkNotNull(activity.appSettings);
                        PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_free_clock_second_hand_visibility_style_21");
                        break;
                    // Reached for any clockType outside 1 to 21. For example, clockType 53 comes
                    // through here and writes pref_premium_clock_second_hand_visibility_style_3.
                    // clockType 22 or 70 matches no case, so no preference is written.
                    default:
                        switch (clockType) {
                            case 51:
                                NullChecks.checkNotNull(activity.appSettings);
                                PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_premium_clock_second_hand_visibility_style_1");
                                break;
                            case 52:
                                NullChecks.checkNotNull(activity.appSettings);
                                PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_premium_clock_second_hand_visibility_style_2");
                                break;
                            case 53:
                                NullChecks.checkNotNull(activity.appSettings);
                                PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_premium_clock_second_hand_visibility_style_3");
                                break;
                            case 54:
                                NullChecks.checkNotNull(activity.appSettings);
                                PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_premium_clock_second_hand_visibility_style_4");
                                break;
                            case 55:
                                NullChecks.checkNotNull(activity.appSettings);
                                PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_premium_clock_second_hand_visibility_style_5");
                                break;
                            case 56:
                                NullChecks.checkNotNull(activity.appSettings);
                                PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_premium_clock_second_hand_visibility_style_6");
                                break;
                            case 57:
                                NullChecks.checkNotNull(activity.appSettings);
                                PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_premium_clock_second_hand_visibility_style_7");
                                break;
                            case 58:
                                NullChecks.checkNotNull(activity.appSettings);
                                PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_premium_clock_second_hand_visibility_style_8");
                                break;
                            case 59:
                                NullChecks.checkNotNull(activity.appSettings);
                                PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_premium_clock_second_hand_visibility_style_9");
                                break;
                            case 60:
                                NullChecks.checkNotNull(activity.appSettings);
                                PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_premium_clock_second_hand_visibility_style_10");
                                break;
                            case 61:
                                NullChecks.checkNotNull(activity.appSettings);
                                PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_premium_clock_second_hand_visibility_style_11");
                                break;
                            case 62:
                                NullChecks.checkNotNull(activity.appSettings);
                                PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_premium_clock_second_hand_visibility_style_12");
                                break;
                            case 63:
                                NullChecks.checkNotNull(activity.appSettings);
                                PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_premium_clock_second_hand_visibility_style_13");
                                break;
                            case 64:
                                NullChecks.checkNotNull(activity.appSettings);
                                PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_premium_clock_second_hand_visibility_style_14");
                                break;
                            case 65:
                                NullChecks.checkNotNull(activity.appSettings);
                                PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_premium_clock_second_hand_visibility_style_15");
                                break;
                            case 66:
                                NullChecks.checkNotNull(activity.appSettings);
                                PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_premium_clock_second_hand_visibility_style_16");
                                break;
                            case 67:
                                NullChecks.checkNotNull(activity.appSettings);
                                PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_premium_clock_second_hand_visibility_style_17");
                                break;
                            case 68:
                                NullChecks.checkNotNull(activity.appSettings);
                                PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_premium_clock_second_hand_visibility_style_18");
                                break;
                            case 69:
                                NullChecks.checkNotNull(activity.appSettings);
                                PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, isChecked, "pref_premium_clock_second_hand_visibility_style_19");
                                break;
                        }
                }

                // Runs after either nested switch, including when no key matched. The activity's
                // field and drawing therefore follow the switch even when the choice is not
                // persisted.
                activity.secondHandVisible = isChecked;
                // The redraw comes after the field update, so the new value is already stored on
                // the activity when drawing runs.
                activity.drawClock();
        }
    }
}
