package card;

import androidx.cardview.widget.CardView;

/**
 * A card's delegate: its background drawable and the card itself.
 */
public final class CardDelegate {
  public RoundedDrawable cardBackground;
  public CardView cardView;

  /** Sets the padding that the card's shadow takes around its content. */
  public void setShadowPadding(int left, int top, int right, int bottom) {
    cardView.setPadding(left, top, right, bottom);
  }
}
