/*
 * Touch events that the CoordinatorLayout passes to this behavior are handed, without the parent,
 * to onTouchEvent(View, MotionEvent), which subclasses override; the base version consumes none.
 */
package app.behavior;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A CoordinatorLayout behavior whose touch events reach onTouchEvent(View, MotionEvent).
 */
public abstract class CoordinatorBehaviorBase extends CoordinatorLayout.Behavior<View> {

  public CoordinatorBehaviorBase() {}

  public CoordinatorBehaviorBase(int ignored) {}

  @Override
  public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
    return onTouchEvent(child, event);
  }

  public boolean onTouchEvent(View view, MotionEvent event) {
    return false;
  }
}
