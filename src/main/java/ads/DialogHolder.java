package ads;

import com.kaopiz.kprogresshud.f_2;

/**
 * Holds the "Loading AD" HUD of a tile tap until the ad is over.
 */
public final class DialogHolder {
  public f_2 dialog;
}
