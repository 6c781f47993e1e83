package card;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card's background: a rounded rectangle, inset by the shadow padding when the card uses
 * compat padding.
 */
public final class RoundedDrawable extends Drawable {
  public float padding;
  public float radius;
  public boolean useCompatPadding;
  public boolean preventCornerOverlap;
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final RectF shape = new RectF();

  /** Lays the shape out in bounds, or in the current bounds when bounds is null. */
  public void updateBounds(Rect bounds) {
    Rect area = bounds != null ? bounds : getBounds();
    shape.set(area);
    if (useCompatPadding) {
      shape.inset(padding, padding);
    }
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    updateBounds(bounds);
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.drawRoundRect(shape, radius, radius, paint);
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
