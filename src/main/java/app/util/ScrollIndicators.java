package app.util;

import android.view.View;

public final class ScrollIndicators {

  private ScrollIndicators() {}

  /**
   * Readies the exit dialog's content on Android 6 and up: it turns off the view's scroll
   * indicators (an Android 6 feature), so that no edge lines show in the transparent dialog.
   */
  public static void hide(View view) {
    view.setScrollIndicators(0);
  }
}
