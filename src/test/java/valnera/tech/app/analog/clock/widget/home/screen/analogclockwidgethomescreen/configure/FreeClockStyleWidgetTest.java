/*
 * Exercises the free clock-style widget providers and their configure screens against
 * Robolectric's app widget manager. Widgets are created from a provider class and layout,
 * configured through the screen a host would launch, and then inspected through the AnalogClock
 * view that the manager holds for each id. Drawables are compared by resource id, read from the
 * clock's private fields. Second-hand visibility depends on a shared preference keyed by style
 * number, which has to be written before the widget is created.
 */
package valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.configure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.AnalogClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.R;
import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.provider.FreeClockStyle10ProviderReceiver;
import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.provider.FreeClockStyle14ProviderReceiver;

@RunWith(RobolectricTestRunner.class)
public class FreeClockStyleWidgetTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

  /**
   * Runs the configure screen for widget id as the host does, checks what it returns, and delivers
   * the update that it sends to the receiver that the update names, as Android does. Robolectric
   * also hands an explicit broadcast to every receiver whose filter matches (here all nine
   * providers), so those stray copies are let run first.
   */
  private void configure(Class<? extends Activity> screenClass, int id) {
    Activity screen = Robolectric.buildActivity(screenClass,
        new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        .setup().get();
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    // The first broadcast is the update, and clearing the list afterwards makes the next call's
    // get(0) its own update rather than this one's.
    Intent update = shadowOf(app).getBroadcastIntents().get(0);
    shadowOf(app).clearBroadcastIntents();
    assertArrayEquals(new int[] {id}, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
    // Once the stray copies have run, a new instance of the receiver that the update names is
    // built by reflection and given the intent directly.
    shadowOf(Looper.getMainLooper()).idle();
    BroadcastReceiver receiver = (BroadcastReceiver) ReflectionHelpers.callConstructor(
        ReflectionHelpers.loadClass(getClass().getClassLoader(), update.getComponent().getClassName()));
    receiver.onReceive(app, update);
  }

  private AnalogClock clock(int id) {
    // The cast assumes the root view that the manager inflated for this id is an AnalogClock.
    return (AnalogClock) widgets.getViewFor(id);
  }

  private static int resourceOf(AnalogClock clock, String part) {
    // part is the name of an AnalogClock private field such as mDial, read by reflection, so it
    // has to match the platform's field name.
    return shadowOf(ReflectionHelpers.<android.graphics.drawable.Drawable>getField(clock, part)).getCreatedFromResId();
  }

  private void setSecondHand(int style, boolean visible) {
    // The key is the prefix plus the style number, for example
    // pref_free_clock_second_hand_visibility_style_10; commit writes synchronously, so a widget
    // created next reads the new value.
    app.getSharedPreferences("AnalogClockWidget", Context.MODE_PRIVATE).edit()
        .putBoolean("pref_free_clock_second_hand_visibility_style_" + style, visible).commit();
  }

  @Test
  public void configuringAnAddedWidgetPutsItsStylesClockInItAndReturnsItsId() {
    // createWidget already runs the provider's update, so each id has clock views before its
    // configure screen runs; configuring two styles one after the other shows that each id keeps
    // its own style.
    int ten = widgets.createWidget(FreeClockStyle10ProviderReceiver.class, R.layout.widget_free_clock_style_10);
    int fourteen = widgets.createWidget(FreeClockStyle14ProviderReceiver.class, R.layout.widget_free_clock_style_14);
    configure(FreeClockStyle10Configure.class, ten);
    assertEquals(R.drawable.ic_free_clock_bg_style_10, resourceOf(clock(ten), "mDial"));
    assertEquals(R.drawable.ic_free_clock_hour_style_10, resourceOf(clock(ten), "mHourHand"));
    assertEquals(R.drawable.ic_free_clock_minute_style_10, resourceOf(clock(ten), "mMinuteHand"));
    configure(FreeClockStyle14Configure.class, fourteen);
    assertEquals(R.drawable.ic_free_clock_bg_style_14, resourceOf(clock(fourteen), "mDial"));
    assertEquals(R.drawable.ic_free_clock_minute_style_14, resourceOf(clock(fourteen), "mMinuteHand"));
  }

  @Test
  public void configureScreenStartedWithoutAnIdIsCancelledAndUpdatesNothing() {
    // With no widget id extra the screen finishes as cancelled and sends no update broadcast.
    Activity screen = Robolectric.buildActivity(FreeClockStyle10Configure.class).setup().get();
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
  }

  @Test
  public void secondHandShowsOnlyForAStyleThatHasOneWithItsPreferenceOn() {
    int shown = widgets.createWidget(FreeClockStyle10ProviderReceiver.class, R.layout.widget_free_clock_style_10);
    // With no preference written, a style 10 widget gets its second hand.
    assertEquals(R.drawable.ic_free_clock_second_style_10, resourceOf(clock(shown), "mSecondHand"));
    setSecondHand(10, false);
    int hidden = widgets.createWidget(FreeClockStyle10ProviderReceiver.class, R.layout.widget_free_clock_style_10);
    assertNull(ReflectionHelpers.getField(clock(hidden), "mSecondHand"));
    // Style 14 has no second hand even though no preference was written for it.
    int none = widgets.createWidget(FreeClockStyle14ProviderReceiver.class, R.layout.widget_free_clock_style_14);
    assertNull(ReflectionHelpers.getField(clock(none), "mSecondHand"));
  }
}
