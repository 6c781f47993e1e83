/*
 * Float property that fades all children of a ViewGroup together. The last value set is kept as a
 * view tag so get can return it, and it reads 1 (opaque) before any set.
 */
package app.animation;

import android.util.Property;
import android.view.ViewGroup;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.R;

/**
 * Property for children's alpha value.
 */
public final class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

  public static final ChildrenAlphaProperty instance = new ChildrenAlphaProperty();

  public ChildrenAlphaProperty() {
    super(Float.class, "childrenAlpha");
  }

  @Override
  public Float get(ViewGroup object) {
    Float alpha = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
    return alpha != null ? alpha : 1f;
  }

  @Override
  public void set(ViewGroup object, Float value) {
    // The tag is written before the loop, so get reports the value even for a group with no
    // children.
    object.setTag(R.id.mtrl_internal_children_alpha_tag, value);
    for (int i = 0; i < object.getChildCount(); i++) {
      object.getChildAt(i).setAlpha(value);
    }
  }
}
