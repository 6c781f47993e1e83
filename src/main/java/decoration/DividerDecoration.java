package decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws drawable along the right and bottom edges of every tile of a grid, in a gap as wide as
 * the drawable.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {
  public Drawable drawable;

  /** Starts with the theme's list divider. */
  public DividerDecoration(Context context) {
    TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
    drawable = a.getDrawable(0);
    a.recycle();
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
  }

  @Override
  public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      int right = child.getRight();
      int bottom = child.getBottom();
      drawable.setBounds(right, child.getTop(), right + drawable.getIntrinsicWidth(), bottom);
      drawable.draw(canvas);
      drawable.setBounds(child.getLeft(), bottom, right + drawable.getIntrinsicWidth(),
          bottom + drawable.getIntrinsicHeight());
      drawable.draw(canvas);
    }
  }
}
