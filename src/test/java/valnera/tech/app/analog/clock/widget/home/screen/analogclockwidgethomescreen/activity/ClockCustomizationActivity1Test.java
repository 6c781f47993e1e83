/*
 * Robolectric tests of the customization screen. Each test opens the screen with an intent shaped
 * like a style-grid tap, carrying a clock type and a tile position, and checks the preview, the
 * options, the saved preferences, the dialogs and the buttons. The preview is read through the
 * description Robolectric's shadow bitmap keeps of what was drawn into it, so positions in that
 * text follow draw order. The wallpaper comes from WallpaperShadow, so an identity check against
 * its drawable shows the wallpaper was loaded.
 */
package valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.R;
import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.WallpaperShadow;
import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.provider.FreeClockStyle10ProviderReceiver;

@RunWith(RobolectricTestRunner.class)
public class ClockCustomizationActivity1Test {

  private static final String WALLPAPER_KEY = "pref_should_wallpaper_show_or_not";
  private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};

  /** Opens the screen as a tap on the style grid's tile at position does. */
  private static ClockCustomizationActivity1 open(int type, int position, boolean storageGranted) {
    // Robolectric gives each test a fresh application, so storage stays ungranted unless it is
    // granted here, and the screen then has to ask for it when it opens.
    if (storageGranted) {
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockCustomizationActivity1.class)
        .putExtra("widget_clock_type", type).putExtra("widget_clock_position", position);
    // setup() takes the activity through create, start and resume and makes it visible; the idle
    // call then runs anything posted meanwhile before the caller checks.
    ClockCustomizationActivity1 activity =
        Robolectric.buildActivity(ClockCustomizationActivity1.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private static SharedPreferences prefs() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("AnalogClockWidget", Context.MODE_PRIVATE);
  }

  /** What the preview holds: the drawables drawn into it, in order. */
  private static String preview(ClockCustomizationActivity1 activity) {
    ImageView dial = activity.findViewById(R.id.bg_dialer_img);
    // The description lists what was drawn into the dial's bitmap; the tests search it for
    // drawable entry names.
    return shadowOf(((BitmapDrawable) dial.getDrawable()).getBitmap()).getDescription();
  }

  private static CheckBox box(Activity activity, int id) {
    return activity.findViewById(id);
  }

  /**
   * The off state of the wallpaper option is no image plus a colorGray ColorDrawable background;
   * the cast throws if the background is any other kind.
   */
  private static void assertGrayPreview(ClockCustomizationActivity1 activity) {
    assertNull(activity.wallpaperPreview.getDrawable());
    assertEquals(activity.getColor(R.color.colorGray),
        ((ColorDrawable) activity.wallpaperPreview.getBackground()).getColor());
  }

  /**
   * Style 10 at tile 9 has a second hand and style 4 at tile 3 has none, so the same checks cover
   * both the second-hand row and the second hand in the preview.
   */
  @Test
  public void previewDrawsTheStyleUnderItsToolbarWithTheSecondHandRowWhereTheStyleHasOne() {
    ClockCustomizationActivity1 activity = open(10, 9, true);
    Toolbar toolbar = activity.findViewById(R.id.activity_clock_customization_toolbar);
    assertEquals(activity.getString(R.string.activity_toolbar_title_customization), toolbar.getTitle());
    String drawn = preview(activity);
    int dial = drawn.indexOf("ic_free_clock_bg_style_10");
    int hour = drawn.indexOf("ic_free_clock_hour_style_10");
    int minute = drawn.indexOf("ic_free_clock_minute_style_10");
    int second = drawn.indexOf("ic_free_clock_second_style_10");
    // Because the chain is strict and dial must be at least 0, a missing hour, minute or second
    // name (-1) breaks the order and fails the test.
    assertTrue(drawn, 0 <= dial && dial < hour && hour < minute && minute < second);
    assertEquals(View.VISIBLE,
        activity.findViewById(R.id.activity_clock_customization_option_second_hand_visibility_lly).getVisibility());
    assertNotNull(toolbar.getMenu().findItem(R.id.menu_share));
    assertNotNull(toolbar.getMenu().findItem(R.id.menu_info));

    ClockCustomizationActivity1 noSecondHand = open(4, 3, true);
    assertEquals(View.GONE, noSecondHand.findViewById(
        R.id.activity_clock_customization_option_second_hand_visibility_lly).getVisibility());
    assertFalse(preview(noSecondHand).contains("second"));

    // Clicks every ImageButton child of the first screen's toolbar, which includes its navigation
    // arrow; the screen is then expected to finish with RESULT_OK.
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) {
        toolbar.getChildAt(i).performClick();
      }
    }
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
  }

  @Test
  public void menuItemsShareTheStoreLinkAndOpenTheGuide() {
    ClockCustomizationActivity1 activity = open(10, 9, true);
    activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
    // Share goes through a chooser, so the send intent is read from the chooser intent's
    // EXTRA_INTENT.
    Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("text/plain", send.getType());
    assertEquals(activity.getString(R.string.clock_widget_share_1)
            + "https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
        send.getStringExtra(Intent.EXTRA_TEXT));
    activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_info));
    Dialog guide = ShadowDialog.getLatestDialog();
    assertTrue(guide.isShowing());
    // Only the ending of the video URI is compared, so the scheme and package part in front of it
    // do not matter.
    assertTrue(shadowOf((android.widget.VideoView) guide.findViewById(R.id.dialog_user_guide_vv))
        .getVideoURIString().endsWith("/2131820544"));
  }

  /**
   * Each click flips the option and saves it at once. Premium type 61 is premium style 11 (61 -
   * 50), so its toggle must land under the premium key and leave free style 11's key alone.
   */
  @Test
  public void secondHandOptionIsSavedUnderTheStylesKeyAndRedrawn() {
    ClockCustomizationActivity1 activity = open(10, 9, true);
    CheckBox secondHand = box(activity, R.id.activity_clock_customization_option_second_hand_visibility_check_box);
    assertTrue(secondHand.isChecked());
    secondHand.performClick();
    // Each read uses the default opposite to the expected value, so the assert also fails if the
    // key was never written.
    assertFalse(prefs().getBoolean("pref_free_clock_second_hand_visibility_style_10", true));
    assertFalse(preview(activity).contains("second"));
    secondHand.performClick();
    assertTrue(prefs().getBoolean("pref_free_clock_second_hand_visibility_style_10", false));
    assertTrue(preview(activity).contains("ic_free_clock_second_style_10"));

    ClockCustomizationActivity1 premium = open(61, 31, true);
    box(premium, R.id.activity_clock_customization_option_second_hand_visibility_check_box).performClick();
    assertFalse(prefs().getBoolean("pref_premium_clock_second_hand_visibility_style_11", true));
    // This test never writes free style 11's key, so reading the default true shows the premium
    // toggle did not write to it.
    assertTrue(prefs().getBoolean("pref_free_clock_second_hand_visibility_style_11", true));
    // A newly opened screen for the same premium type reads the saved false back into
    // secondHandVisible.
    assertFalse(open(61, 31, true).secondHandVisible);
  }

  @Test
  public void wallpaperOptionShowsTheWallpaperWhenOnAndGrayWhenOff() {
    ClockCustomizationActivity1 activity = open(10, 9, true);
    CheckBox wallpaper = box(activity, R.id.activity_clock_customization_option_wallpaper_shown_or_not_check_box);
    assertTrue(wallpaper.isChecked());
    assertSame(WallpaperShadow.WALLPAPER, activity.wallpaperPreview.getDrawable());
    wallpaper.performClick();
    assertFalse(prefs().getBoolean(WALLPAPER_KEY, true));
    assertGrayPreview(activity);
    wallpaper.performClick();
    assertTrue(prefs().getBoolean(WALLPAPER_KEY, false));
    assertSame(WallpaperShadow.WALLPAPER, activity.wallpaperPreview.getDrawable());
  }

  /**
   * Opened without storage permission, the screen asks with request code 1234
   * (PermissionHelper.REQUEST_CODE) and shows no wallpaper.
   */
  @Test
  public void wallpaperPermissionIsRequestedAndItsAnswerApplied() {
    ClockCustomizationActivity1 activity = open(10, 9, false);
    assertEquals(1234, shadowOf(activity).getLastRequestedPermission().requestCode);
    assertNull(activity.wallpaperPreview.getDrawable());
    CheckBox wallpaper = box(activity, R.id.activity_clock_customization_option_wallpaper_shown_or_not_check_box);

    // The grant is also made in the shadow application, so any permission check during result
    // handling agrees with the result passed in.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    activity.onRequestPermissionsResult(1234, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
    assertSame(WallpaperShadow.WALLPAPER, activity.wallpaperPreview.getDrawable());
    assertTrue(prefs().getBoolean(WALLPAPER_KEY, false));
    assertTrue(wallpaper.isChecked());

    // A denial reverses the grant: the box is unchecked, false is saved and the preview is gray.
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
    activity.onRequestPermissionsResult(1234, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
    assertFalse(wallpaper.isChecked());
    assertFalse(prefs().getBoolean(WALLPAPER_KEY, true));
    assertGrayPreview(activity);

    // The first request is still unanswered, so the platform answers this one at once with no
    // results, which counts as a denial.
    Object earlier = shadowOf(activity).getLastRequestedPermission();
    // Tapping the unchecked option asks again with 1234 instead of turning the option on.
    wallpaper.performClick();
    assertNotSame(earlier, shadowOf(activity).getLastRequestedPermission());
    assertEquals(1234, shadowOf(activity).getLastRequestedPermission().requestCode);
    assertFalse(wallpaper.isChecked());
    assertGrayPreview(activity);
    // A result with any other request code is ignored, even when it reports a grant.
    activity.onRequestPermissionsResult(99, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
    assertFalse(wallpaper.isChecked());
  }

  /**
   * Values saved before opening must be read during create, giving both boxes unchecked, a gray
   * preview and no second hand.
   */
  @Test
  public void storedOptionsAreShownOnOpening() {
    prefs().edit().putBoolean(WALLPAPER_KEY, false)
        .putBoolean("pref_free_clock_second_hand_visibility_style_10", false).apply();
    ClockCustomizationActivity1 activity = open(10, 9, true);
    assertFalse(box(activity, R.id.activity_clock_customization_option_wallpaper_shown_or_not_check_box).isChecked());
    assertGrayPreview(activity);
    assertFalse(box(activity, R.id.activity_clock_customization_option_second_hand_visibility_check_box).isChecked());
    assertFalse(preview(activity).contains("second"));
  }

  /**
   * Both options are turned off first, so the reset has something to undo; for style 10 both
   * defaults are on.
   */
  @Test
  public void resetAllRestoresSavesAndShowsTheDefaults() {
    ClockCustomizationActivity1 activity = open(10, 9, true);
    CheckBox wallpaper = box(activity, R.id.activity_clock_customization_option_wallpaper_shown_or_not_check_box);
    CheckBox secondHand = box(activity, R.id.activity_clock_customization_option_second_hand_visibility_check_box);
    wallpaper.performClick();
    secondHand.performClick();

    activity.findViewById(R.id.activity_clock_customization_option_reset_all_lly).performClick();
    Dialog reset = ShadowDialog.getLatestDialog();
    assertTrue(reset.isShowing());
    reset.findViewById(R.id.dialog_reset_tv_reset_all).performClick();
    assertFalse(reset.isShowing());
    assertTrue(wallpaper.isChecked());
    assertTrue(secondHand.isChecked());
    assertTrue(prefs().getBoolean(WALLPAPER_KEY, false));
    assertTrue(prefs().getBoolean("pref_free_clock_second_hand_visibility_style_10", false));
    assertSame(WallpaperShadow.WALLPAPER, activity.wallpaperPreview.getDrawable());
    assertTrue(preview(activity).contains("ic_free_clock_second_style_10"));
  }

  @Test
  public void addButtonPinsTheStylesWidgetOrSaysTheStyleHasNone() {
    // Pinning is reported as supported only after this call; the test then expects the request to
    // leave exactly one widget for FreeClockStyle10ProviderReceiver.
    shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).setRequestPinAppWidgetSupported(true);
    ClockCustomizationActivity1 activity = open(10, 9, true);
    activity.findViewById(R.id.activity_clock_customization_add_automatically_fab_btn).performClick();
    assertEquals(1, AppWidgetManager.getInstance(activity)
        .getAppWidgetIds(new ComponentName(activity, FreeClockStyle10ProviderReceiver.class)).length);

    // Style 4 is outside free styles 10 to 18, so the add button shows the no-widget toast instead
    // of pinning.
    ClockCustomizationActivity1 noWidget = open(4, 3, true);
    noWidget.findViewById(R.id.activity_clock_customization_add_automatically_fab_btn).performClick();
    assertEquals(noWidget.getString(R.string.no_widget_for_style), ShadowToast.getTextOfLatestToast());
  }

  /**
   * Premium type 55 is premium style 5; at tile position 25 its minute hand must be drawn before
   * its hour hand, which puts the hour hand on top.
   */
  @Test
  public void atPosition25TheHourHandIsDrawnOverTheMinuteHand() {
    String drawn = preview(open(55, 25, true));
    assertTrue(drawn, drawn.indexOf("ic_premium_clock_minute_style_5") < drawn.indexOf("ic_premium_clock_hour_style_5"));
  }
}
