/*
 * Ties style 12 to its widget layout; because the second-hand id is 0, the shared onUpdate never
 * adds a second hand on any Android version.
 */
package valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.provider;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.R;

/** The home-screen widget of free clock style 12. */
public final class FreeClockStyle12ProviderReceiver extends FreeClockStyleProvider {

  public FreeClockStyle12ProviderReceiver() {
    super(12, R.layout.widget_free_clock_style_12, 0);
  }
}
