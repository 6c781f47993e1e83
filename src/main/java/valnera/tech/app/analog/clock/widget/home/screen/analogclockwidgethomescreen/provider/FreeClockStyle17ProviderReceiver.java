/*
 * Ties style 17 to its widget layout; because the second-hand id is 0, the shared onUpdate never
 * adds a second hand on any Android version.
 */
package valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.provider;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.R;

/** The home-screen widget of free clock style 17. */
public final class FreeClockStyle17ProviderReceiver extends FreeClockStyleProvider {

  public FreeClockStyle17ProviderReceiver() {
    super(17, R.layout.widget_free_clock_style_17, 0);
  }
}
