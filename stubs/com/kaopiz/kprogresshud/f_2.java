/*
 * Stand-in for the progress-HUD library, which is not served: the HUD that the style grid shows
 * while it waits for an ad. It holds the HUD's dialog (a) and its settings; the dialog draws a
 * spinner and a label over a dimmed screen.
 */
package com.kaopiz.kprogresshud;

import android.content.Context;

public final class f_2 {
  /** The HUD's dialog. */
  public final e_2 a;
  /** How much the screen behind the HUD is dimmed, 0 to 1. */
  public float b;
  /** The spinner's animation speed. */
  public int f = 1;

  public f_2(Context context) {
    a = new e_2(context, this);
  }

  /** Sets the spinner style: an indeterminate spinning wheel. */
  public f_2 b() {
    a.spinnerIndeterminate = true;
    return this;
  }

  /** Dismisses the HUD if it is showing. */
  public void a() {
    if (a.isShowing()) {
      a.dismiss();
    }
  }
}
