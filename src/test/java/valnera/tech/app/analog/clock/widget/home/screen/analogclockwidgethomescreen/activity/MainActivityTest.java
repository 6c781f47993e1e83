/*
 * Drives the main style-grid activity under Robolectric and checks what the user sees and what
 * each button or tile starts. Each test builds the activity through start(), which also drains the
 * main looper so that work posted during creation has run before any assertion. Results are read
 * back from Robolectric shadows: the latest dialog shown, the next activity intent started, and
 * the drawable resource id that a view was inflated from. Within a test the steps depend on order,
 * for example starting a second activity to show that the guide does not open again on its own.
 */
package valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.kaopiz.kprogresshud.e_2;

import decoration.DividerDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * Prefix of the store page link; the expected link for the share text and the rate button is
   * this prefix followed by the package name.
   */
  private static final String STORE = "https://play.google.com/store/apps/details?id=";

  private static MainActivity start() {
    // setupActivity runs create, start and resume; the idle that follows lets handler posts queued
    // during those callbacks run, such as ad error answers, so banner visibility and dialogs
    // already reflect them.
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private static int resourceOf(ImageView image) {
    // Compares images by the resource id their drawable was created from, read from the drawable's
    // shadow, instead of comparing pixels.
    return shadowOf(image.getDrawable()).getCreatedFromResId();
  }

  @Test
  public void gridShowsFortyStylesFreeThenPremiumWithDividersAndHandlesTheUnfilledBanner() {
    MainActivity activity = start();
    RecyclerView grid = activity.recyclerView;
    assertEquals(40, grid.getAdapter().getItemCount());
    // A view holder exists only for rows already laid out; position 9 is on screen right after
    // setup, so no scroll is needed here.
    ImageView tile = grid.findViewHolderForAdapterPosition(9).itemView
        .findViewById(R.id.item_widget_clock_style_selection_iv_image);
    assertEquals(R.drawable.ic_free_clock_bg_style_10, resourceOf(tile));
    // Reads the id list rather than a tile because row 30 has no view holder until the grid
    // scrolls, as the tap test does.
    assertEquals(R.drawable.ic_premium_clock_bg_style_10, activity.widgetStyleIds.get(30));
    // Assumes the divider is the first decoration added to the grid; the cast fails if another
    // decoration comes first.
    DividerDecoration divider = (DividerDecoration) grid.getItemDecorationAt(0);
    assertEquals(R.drawable.divider_grid_view, shadowOf(divider.drawable).getCreatedFromResId());
    // The banner request has already been answered with an error by the idle in start(), which
    // leaves its container gone.
    assertEquals(View.GONE, activity.findViewById(R.id.banner_container).getVisibility());
  }

  @Test
  public void userGuidePlaysOnFirstStartOnlyAndFromTheInfoButton() {
    start();
    // Right after start the latest dialog is the guide that the first start opens.
    Dialog guide = ShadowDialog.getLatestDialog();
    assertTrue(guide.isShowing());
    VideoView video = guide.findViewById(R.id.dialog_user_guide_vv);
    ShadowVideoView player = shadowOf(video);
    assertEquals("android.resource://" + RuntimeEnvironment.getApplication().getPackageName()
        + "/" + R.raw.user_guide, player.getVideoURIString());
    assertEquals(2131820544, R.raw.user_guide);
    // Firing the prepared listener by hand starts playback; the OK button then stops the video and
    // dismisses the dialog.
    player.getOnPreparedListener().onPrepared(null);
    assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    guide.findViewById(R.id.dialog_user_guide_tv_ok).performClick();
    assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
    assertFalse(guide.isShowing());
    // Completion restarts the video even after dismissal, so playback loops for as long as the
    // player lives.
    player.getOnCompletionListener().onCompletion(null);
    assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

    MainActivity second = start();
    // The second start opens no new dialog, because the latest dialog is still the first guide;
    // only the info button opens a fresh one.
    assertSame(guide, ShadowDialog.getLatestDialog());
    second.infoButton.performClick();
    Dialog again = ShadowDialog.getLatestDialog();
    assertNotSame(guide, again);
    assertTrue(again.isShowing());
    assertTrue(again.findViewById(R.id.dialog_user_guide_vv) instanceof VideoView);
  }

  @Test
  public void shareButtonSendsTheStoreLinkThroughAChooser() {
    MainActivity activity = start();
    activity.shareButton.performClick();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the real send intent, and the share text is the string resource joined
    // directly to the store link, with no separator.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("text/plain", send.getType());
    assertEquals(activity.getString(R.string.clock_widget_share_1) + STORE + activity.getPackageName(),
        send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void backOpensTheExitDialogWhoseButtonsStayCloseOrRate() {
    MainActivity activity = start();
    activity.onBackPressed();
    // Idling lets the answer to the dialog's native ad request arrive; its container stays gone
    // afterwards.
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(exit.isShowing());
    assertEquals(View.GONE, exit.findViewById(R.id.native_ad_container22).getVisibility());
    exit.findViewById(R.id.no).performClick();
    assertFalse(exit.isShowing());
    assertFalse(activity.isFinishing());

    // A second back press builds a new dialog, so the rate and yes buttons are found on that
    // instance rather than the dismissed one.
    activity.onBackPressed();
    AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
    second.findViewById(R.id.rate).performClick();
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals(STORE + activity.getPackageName(), store.getDataString());
    second.findViewById(R.id.yes).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void tappingATileOpensItsStyleAndLoadsANewAdWhileALongPressOpensNothing() {
    // Setting up the splash first fills the static interstitial field, so the test can see that a
    // tile tap replaces it with a new instance.
    Robolectric.setupActivity(SplashActivity.class);
    InterstitialAd splashAd = SplashActivity.interstitialAd;
    MainActivity activity = start();
    RecyclerView grid = activity.recyclerView;
    grid.findViewHolderForAdapterPosition(9).itemView.performClick();
    Intent open = shadowOf(activity).getNextStartedActivity();
    assertEquals(ClockCustomizationActivity1.class.getName(), open.getComponent().getClassName());
    // Tile 9 opens style type 10 at position 9.
    assertEquals(10, open.getIntExtra("widget_clock_type", 0));
    assertEquals(9, open.getIntExtra("widget_clock_position", 0));
    Dialog hud = ShadowDialog.getLatestDialog();
    assertEquals("Loading AD", ((e_2) hud).d.getText().toString());
    // The progress dialog created for the ad load is not showing by the time the click returns.
    assertFalse(hud.isShowing());
    assertNotSame(splashAd, SplashActivity.interstitialAd);

    grid.scrollToPosition(30);
    // Scrolling plus an idle makes the grid lay out row 30, so findViewHolderForAdapterPosition
    // returns a holder for it.
    shadowOf(Looper.getMainLooper()).idle();
    grid.findViewHolderForAdapterPosition(30).itemView.performClick();
    open = shadowOf(activity).getNextStartedActivity();
    // Tile 30 opens style type 60, so the type is not simply position plus one, as it is for tile
    // 9.
    assertEquals(60, open.getIntExtra("widget_clock_type", 0));
    assertEquals(30, open.getIntExtra("widget_clock_position", 0));

    // performLongClick returning true shows that a long-click listener consumed the press, yet no
    // activity was started.
    assertTrue(grid.findViewHolderForAdapterPosition(30).itemView.performLongClick());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}
