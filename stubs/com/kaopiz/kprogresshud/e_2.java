/*
 * Stand-in for the progress-HUD library, which is not served: the HUD's dialog, a spinner with a
 * label under it. Its views exist once the dialog is created.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class e_2 extends Dialog {
  final f_2 hud;
  boolean spinnerIndeterminate;
  /** The label view. */
  public TextView d;
  /** The label text. */
  public String f;

  e_2(Context context, f_2 hud) {
    super(context);
    this.hud = hud;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout content = new LinearLayout(getContext());
    content.setOrientation(LinearLayout.VERTICAL);
    content.setGravity(Gravity.CENTER);
    content.setBackgroundColor(0xCC000000);
    content.setPadding(48, 48, 48, 48);
    ProgressBar spinner = new ProgressBar(getContext());
    spinner.setIndeterminate(spinnerIndeterminate);
    content.addView(spinner);
    d = new TextView(getContext());
    d.setTextColor(Color.WHITE);
    d.setText(f);
    d.setVisibility(f == null ? TextView.GONE : TextView.VISIBLE);
    content.addView(d);
    setContentView(content);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    getWindow().setDimAmount(hud.b);
  }
}
