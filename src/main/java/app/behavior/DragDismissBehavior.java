/*
 * Tracks vertical drags of a CoordinatorLayout child. The intercept hook claims the gesture only
 * when a drag already in progress moves past the touch slop. The touch hook hands tracking to the
 * remaining pointer when the tracked one lifts, and resets state on cancel. Both hooks share the
 * drag flag, pointer id, last Y and velocity tracker, and feed events they don't handle to the
 * tracker if one exists.
 */
package app.behavior;

import checks.Checks;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class DragDismissBehavior extends CoordinatorBehaviorBase {

  public boolean isBeingDragged;
  public int lastMotionY;
  public VelocityTracker velocityTracker;
  /**
   * INVALID_POINTER_ID means no pointer is tracked, and the intercept hook then declines the move.
   */
  public int activePointerId = MotionEvent.INVALID_POINTER_ID;
  /**
   * -1 marks the slop as not yet read. It is filled on the first intercept, where a context is at
   * hand.
   */
  public int touchSlop = -1;

  public DragDismissBehavior() {}

  public DragDismissBehavior(int ignored) {
    super(0);
  }

  @Override
  public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
    if (touchSlop < 0) {
      touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
    }
    if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isBeingDragged) {
      final int activePointerId = this.activePointerId;
      if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
        return false;
      }
      final int pointerIndex = event.findPointerIndex(activePointerId);
      if (pointerIndex == -1) {
        return false;
      }
      final int y = (int) event.getY(pointerIndex);
      final int yDiff = Math.abs(y - lastMotionY);
      // The test is strictly greater. With slop 8 and lastMotionY 100, y 108 is not claimed but y
      // 109 is, and 109 becomes the new reference.
      if (yDiff > touchSlop) {
        lastMotionY = y;
        return true;
      }
    }
    // Down falls through to the code below. Any other event not claimed above is only added to the
    // tracker and never intercepted.
    if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
      if (velocityTracker != null) {
        velocityTracker.addMovement(event);
      }
      return false;
    }
    activePointerId = MotionEvent.INVALID_POINTER_ID;
    event.getX();
    event.getY();
    // This path always ends in a NullPointerException.
    Checks.checkView(child);
    throw null;
  }

  @Override
  public final boolean onTouchEvent(View view, MotionEvent event) {
    int action = event.getActionMasked();
    switch (action) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_POINTER_UP:
        if (action == MotionEvent.ACTION_POINTER_UP) {
          final int pointerIndex = event.getActionIndex();
          // Only when the tracked pointer lifts does the other pointer take over: index 1 if
          // pointer 0 lifted, else index 0.
          if (event.getPointerId(pointerIndex) == activePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = event.getPointerId(newPointerIndex);
            // Adding 0.5 before the int cast rounds to the nearest pixel, so 120.6 gives 121,
            // while the move branch truncates.
            lastMotionY = (int) (event.getY(newPointerIndex) + 0.5f);
          }
          break;
        } else if (action == MotionEvent.ACTION_UP && velocityTracker != null) {
          velocityTracker.addMovement(event);
          velocityTracker.computeCurrentVelocity(1000);
          velocityTracker.getYVelocity(activePointerId);
          // This path always ends in a NullPointerException.
          Checks.checkTouchedView(view);
          throw null;
        }
        // Reached on cancel, or on up when there is no tracker. The tracker is nulled after
        // recycle so no later event is added to a recycled one.
        isBeingDragged = false;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        if (velocityTracker != null) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
      case MotionEvent.ACTION_MOVE:
        int pointerIndex = event.findPointerIndex(activePointerId);
        if (pointerIndex == -1) {
          return false;
        }
        lastMotionY = (int) event.getY(pointerIndex);
        // This path always ends in a NullPointerException.
        Checks.checkTouchedView(view);
        throw null;
      default:
        break;
    }
    // Pointer-up and unlisted actions end here and return whether a drag is in progress.
    if (velocityTracker != null) {
      velocityTracker.addMovement(event);
    }
    return isBeingDragged;
  }
}
