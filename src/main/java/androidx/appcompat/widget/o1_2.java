package androidx.appcompat.widget;

import android.view.View;

public final class o1_2 {

  private o1_2() {}

  /**
   * Readies the exit dialog's content on Android 6 and up: it turns off the view's scroll
   * indicators (an Android 6 feature), so that no edge lines show in the transparent dialog.
   */
  public static void m(View view) {
    view.setScrollIndicators(0);
  }
}
