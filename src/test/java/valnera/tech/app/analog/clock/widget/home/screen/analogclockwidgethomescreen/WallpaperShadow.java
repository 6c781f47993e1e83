package valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen;

import android.app.WallpaperManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: the system wallpaper. Robolectric 4.18.1's own WallpaperManager shadow names a
 * class that SDK 35 lacks and so cannot load there; this one stands in for it
 * (robolectric.properties) and gives a plain drawable as the wallpaper.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
  public static final Drawable WALLPAPER = new ColorDrawable(Color.BLUE);

  @Implementation
  protected Drawable getDrawable() {
    return WALLPAPER;
  }
}
