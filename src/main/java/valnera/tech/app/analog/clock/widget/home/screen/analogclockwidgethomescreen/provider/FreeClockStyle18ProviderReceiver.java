/*
 * Ties style 18 to its widget layout and second-hand drawable; the shared onUpdate adds the hand
 * from Android 12 on while the style's preference, default on, is set.
 */
package valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.provider;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.R;

/** The home-screen widget of free clock style 18. */
public final class FreeClockStyle18ProviderReceiver extends FreeClockStyleProvider {

  public FreeClockStyle18ProviderReceiver() {
    super(18, R.layout.widget_free_clock_style_18, R.drawable.ic_free_clock_second_style_18);
  }
}
