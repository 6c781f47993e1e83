package app.listener;

import resources.ColorLoader;

import android.app.WallpaperManager;
import android.widget.CompoundButton;

import checks.NullChecks;
import settings.Checks;
import app.util.ViewCompatHelper;
import permission.PermissionHelper;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.R;
import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity.ClockCustomizationActivity1;

/**
 * kind selects which switch this serves. 0 toggles the wallpaper preview; any other value toggles
 * the second hand of the clock given by activity.clockType.
 */
public final class SecondHandSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final ClockCustomizationActivity1 activity;

    public SecondHandSwitchListener(ClockCustomizationActivity1 activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int kind = this.kind;
        ClockCustomizationActivity1 activity = this.activity;

        switch (kind) {
            case 0:
                // The wallpaper branch ignores clockType and never redraws the clock.
                if (isChecked) {
                    // A non-zero result is treated as missing permission. The permission is
                    // requested and neither preview nor preference changes, so the switch stays on
                    // with no wallpaper shown until it is toggled again.
                    if (PermissionHelper.checkPermission(activity.hostActivity) != 0) {
                        PermissionHelper.requestPermissions(activity.hostActivity,
                                new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
                    } else {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity.hostActivity);
                        activity.wallpaperPreview.setImageDrawable(wallpaperManager.getDrawable());
                        Boolean wallpaperShown = isChecked;
                        ViewCompatHelper.saveWallpaperPreference(wallpaperShown);
                    }
                } else {
                    // Turning off saves false first. It then clears the image and sets the gray
                    // color, so the preview shows gray instead of an image.
                    Boolean wallpaperHidden = isChecked;
                    ViewCompatHelper.saveWallpaperPreference(wallpaperHidden);
                    activity.wallpaperPreview.setImageDrawable(null);
                    activity.wallpaperPreview.setBackgroundColor(
                            ColorLoader.getColor(activity.getResources(), R.color.colorGray));
                }
                break;
            default:
                // clockType picks the key. 1–21 map to free styles with the same number, and 51–69
                // map to premium styles numbered clockType − 50, so 55 becomes style_5.
                // Renumbering a clock type moves its saved visibility to a different key.
                int clockType = activity.clockType;
                switch (clockType) {
                    case 1:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle1Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle1Visible, "pref_free_clock_second_hand_visibility_style_1");
                        break;
                    case 2:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle2Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle2Visible, "pref_free_clock_second_hand_visibility_style_2");
                        break;
                    case 3:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle3Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle3Visible, "pref_free_clock_second_hand_visibility_style_3");
                        break;
                    case 4:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle4Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle4Visible, "pref_free_clock_second_hand_visibility_style_4");
                        break;
                    case 5:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle5Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle5Visible, "pref_free_clock_second_hand_visibility_style_5");
                        break;
                    case 6:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle6Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle6Visible, "pref_free_clock_second_hand_visibility_style_6");
                        break;
                    case 7:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle7Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle7Visible, "pref_free_clock_second_hand_visibility_style_7");
                        break;
                    case 8:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle8Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle8Visible, "pref_free_clock_second_hand_visibility_style_8");
                        break;
                    case 9:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle9Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle9Visible, "pref_free_clock_second_hand_visibility_style_9");
                        break;
                    case 10:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle10Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle10Visible, "pref_free_clock_second_hand_visibility_style_10");
                        break;
                    case 11:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle11Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle11Visible, "pref_free_clock_second_hand_visibility_style_11");
                        break;
                    case 12:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle12Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle12Visible, "pref_free_clock_second_hand_visibility_style_12");
                        break;
                    case 13:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle13Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle13Visible, "pref_free_clock_second_hand_visibility_style_13");
                        break;
                    case 14:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle14Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle14Visible, "pref_free_clock_second_hand_visibility_style_14");
                        break;
                    case 15:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle15Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle15Visible, "pref_free_clock_second_hand_visibility_style_15");
                        break;
                    case 16:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle16Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle16Visible, "pref_free_clock_second_hand_visibility_style_16");
                        break;
                    case 17:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle17Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle17Visible, "pref_free_clock_second_hand_visibility_style_17");
                        break;
                    case 18:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle18Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle18Visible, "pref_free_clock_second_hand_visibility_style_18");
                        break;
                    case 19:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle19Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle19Visible, "pref_free_clock_second_hand_visibility_style_19");
                        break;
                    case 20:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle20Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle20Visible, "pref_free_clock_second_hand_visibility_style_20");
                        break;
                    case 21:
                        NullChecks.checkNotNull(activity.appSettings);
                        Boolean freeStyle21Visible = isChecked;
                        Checks.putBoolean(ViewCompatHelper.prefsEditor, freeStyle21Visible, "pref_free_clock_second_hand_visibility_style_21");
                        break;
                    default:
                        // A type outside both ranges saves nothing, but still updates the field
                        // and redraws below.
                        switch (clockType) {
                            case 51:
                                NullChecks.checkNotNull(activity.appSettings);
                                Boolean premiumStyle1Visible = isChecked;
                                Checks.putBoolean(ViewCompatHelper.prefsEditor, premiumStyle1Visible, "pref_premium_clock_second_hand_visibility_style_1");
                                break;
                            case 52:
                                NullChecks.checkNotNull(activity.appSettings);
                                Boolean premiumStyle2Visible = isChecked;
                                Checks.putBoolean(ViewCompatHelper.prefsEditor, premiumStyle2Visible, "pref_premium_clock_second_hand_visibility_style_2");
                                break;
                            case 53:
                                NullChecks.checkNotNull(activity.appSettings);
                                Boolean premiumStyle3Visible = isChecked;
                                Checks.putBoolean(ViewCompatHelper.prefsEditor, premiumStyle3Visible, "pref_premium_clock_second_hand_visibility_style_3");
                                break;
                            case 54:
                                NullChecks.checkNotNull(activity.appSettings);
                                Boolean premiumStyle4Visible = isChecked;
                                Checks.putBoolean(ViewCompatHelper.prefsEditor, premiumStyle4Visible, "pref_premium_clock_second_hand_visibility_style_4");
                                break;
                            case 55:
                                NullChecks.checkNotNull(activity.appSettings);
                                Boolean premiumStyle5Visible = isChecked;
                                Checks.putBoolean(ViewCompatHelper.prefsEditor, premiumStyle5Visible, "pref_premium_clock_second_hand_visibility_style_5");
                                break;
                            case 56:
                                NullChecks.checkNotNull(activity.appSettings);
                                Boolean premiumStyle6Visible = isChecked;
                                Checks.putBoolean(ViewCompatHelper.prefsEditor, premiumStyle6Visible, "pref_premium_clock_second_hand_visibility_style_6");
                                break;
                            case 57:
                                NullChecks.checkNotNull(activity.appSettings);
                                Boolean premiumStyle7Visible = isChecked;
                                Checks.putBoolean(ViewCompatHelper.prefsEditor, premiumStyle7Visible, "pref_premium_clock_second_hand_visibility_style_7");
                                break;
                            case 58:
                                NullChecks.checkNotNull(activity.appSettings);
                                Boolean premiumStyle8Visible = isChecked;
                                Checks.putBoolean(ViewCompatHelper.prefsEditor, premiumStyle8Visible, "pref_premium_clock_second_hand_visibility_style_8");
                                break;
                            case 59:
                                NullChecks.checkNotNull(activity.appSettings);
                                Boolean premiumStyle9Visible = isChecked;
                                Checks.putBoolean(ViewCompatHelper.prefsEditor, premiumStyle9Visible, "pref_premium_clock_second_hand_visibility_style_9");
                                break;
                            case 60:
                                NullChecks.checkNotNull(activity.appSettings);
                                Boolean premiumStyle10Visible = isChecked;
                                Checks.putBoolean(ViewCompatHelper.prefsEditor, premiumStyle10Visible, "pref_premium_clock_second_hand_visibility_style_10");
                                break;
                            case 61:
                                NullChecks.checkNotNull(activity.appSettings);
                                Boolean premiumStyle11Visible = isChecked;
                                Checks.putBoolean(ViewCompatHelper.prefsEditor, premiumStyle11Visible, "pref_premium_clock_second_hand_visibility_style_11");
                                break;
                            case 62:
                                NullChecks.checkNotNull(activity.appSettings);
                                Boolean premiumStyle12Visible = isChecked;
                                Checks.putBoolean(ViewCompatHelper.prefsEditor, premiumStyle12Visible, "pref_premium_clock_second_hand_visibility_style_12");
                                break;
                            case 63:
                                NullChecks.checkNotNull(activity.appSettings);
                                Boolean premiumStyle13Visible = isChecked;
                                Checks.putBoolean(ViewCompatHelper.prefsEditor, premiumStyle13Visible, "pref_premium_clock_second_hand_visibility_style_13");
                                break;
                            case 64:
                                NullChecks.checkNotNull(activity.appSettings);
                                Boolean premiumStyle14Visible = isChecked;
                                Checks.putBoolean(ViewCompatHelper.prefsEditor, premiumStyle14Visible, "pref_premium_clock_second_hand_visibility_style_14");
                                break;
                            case 65:
                                NullChecks.checkNotNull(activity.appSettings);
                                Boolean premiumStyle15Visible = isChecked;
                                Checks.putBoolean(ViewCompatHelper.prefsEditor, premiumStyle15Visible, "pref_premium_clock_second_hand_visibility_style_15");
                                break;
                            case 66:
                                NullChecks.checkNotNull(activity.appSettings);
                                Boolean premiumStyle16Visible = isChecked;
                                Checks.putBoolean(ViewCompatHelper.prefsEditor, premiumStyle16Visible, "pref_premium_clock_second_hand_visibility_style_16");
                                break;
                            case 67:
                                NullChecks.checkNotNull(activity.appSettings);
                                Boolean premiumStyle17Visible = isChecked;
                                Checks.putBoolean(ViewCompatHelper.prefsEditor, premiumStyle17Visible, "pref_premium_clock_second_hand_visibility_style_17");
                                break;
                            case 68:
                                NullChecks.checkNotNull(activity.appSettings);
                                Boolean premiumStyle18Visible = isChecked;
                                Checks.putBoolean(ViewCompatHelper.prefsEditor, premiumStyle18Visible, "pref_premium_clock_second_hand_visibility_style_18");
                                break;
                            case 69:
                                NullChecks.checkNotNull(activity.appSettings);
                                Boolean premiumStyle19Visible = isChecked;
                                Checks.putBoolean(ViewCompatHelper.prefsEditor, premiumStyle19Visible, "pref_premium_clock_second_hand_visibility_style_19");
                                break;
                        }
                }

                // Runs after the save for every non-zero kind, so the preview follows the switch
                // even when no key matched.
                activity.secondHandVisible = isChecked;
                activity.drawClock();
        }
    }
}
