package resources;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public final class DrawableLoader {

  private DrawableLoader() {}

  /** The drawable of a resource, or null when there is no such resource. */
  public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
    try {
      return ResourcesCompat.getDrawable(resources, id, theme);
    } catch (Resources.NotFoundException e) {
      return null;
    }
  }
}
