package card;

/**
 * The padding that a card's shadow needs around its content.
 */
public final class ShadowPadding {

  /** cos 45°: how far in a rounded corner's curve reaches along the diagonal. */
  public static final double cornerFactor = Math.cos(Math.toRadians(45));
  /** The shadow is this much deeper below the card than at its sides. */
  public static final float verticalMultiplier = 1.5f;

  private ShadowPadding() {}

  public static float calculateVerticalPadding(float padding, float radius, boolean preventCornerOverlap) {
    if (preventCornerOverlap) {
      return (float) (padding * verticalMultiplier + (1.0 - cornerFactor) * radius);
    }
    return padding * verticalMultiplier;
  }
}
