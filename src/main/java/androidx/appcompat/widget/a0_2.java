package androidx.appcompat.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A card's delegate: its background drawable (a) and the card itself (b).
 */
public final class a0_2 {
  public Drawable a;
  public View b;

  /** Sets the padding that the card's shadow takes around its content. */
  public void e(int left, int top, int right, int bottom) {
    b.setPadding(left, top, right, bottom);
  }
}
