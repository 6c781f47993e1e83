/*
 * Ties style 13 to its widget layout; because the second-hand id is 0, the shared onUpdate never
 * adds a second hand on any Android version.
 */
package valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.provider;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.R;

/** The home-screen widget of free clock style 13. */
public final class FreeClockStyle13ProviderReceiver extends FreeClockStyleProvider {

  public FreeClockStyle13ProviderReceiver() {
    super(13, R.layout.widget_free_clock_style_13, 0);
  }
}
