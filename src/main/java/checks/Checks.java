package checks;

import android.view.View;

public final class Checks {

  private Checks() {}

  /** Throws NullPointerException when view is null. */
  public static void checkView(View view) {
    NullChecks.checkNotNull(view);
  }

  /** Throws NullPointerException when the touched view is null. */
  public static void checkTouchedView(View view) {
    NullChecks.checkNotNull(view);
  }
}
