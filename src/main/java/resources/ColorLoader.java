package resources;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

public final class ColorLoader {

  /** Each thread's scratch value for resource look-ups. */
  private static final ThreadLocal<TypedValue> threadLocal = ThreadLocal.withInitial(TypedValue::new);

  private ColorLoader() {}

  /** The colour of a colour resource; a colour state list gives its default colour. */
  public static int getColor(Resources resources, int id) {
    TypedValue value = threadLocal.get();
    resources.getValue(id, value, true);
    if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
      return value.data;
    }
    return ResourcesCompat.getColor(resources, id, null);
  }
}
