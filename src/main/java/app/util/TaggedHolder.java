/*
 * Pairs an int kind with an untyped payload. For kind 3, toString casts the payload to String and
 * wraps it in angle brackets, so "abc" becomes "<abc>"; other kinds use Object's default. The
 * second constructor tags kind 1 and configures a SwipeDismissBehavior.
 */
package app.util;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class TaggedHolder {
    public final int kind;
    public Object payload;

    public TaggedHolder(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            default:
                return super.toString();
            case 3:
                return "<" + ((String) payload) + ">";
        }
    }

    /**
     * The alpha fade starts at 0.1 and ends at 0.6 of the swipe distance, and direction 0 is
     * SwipeDismissBehavior's start-to-end swipe.
     */
    public TaggedHolder(SwipeDismissBehavior swipeDismissBehavior) {
        this.kind = 1;
        // payload stays null.
        swipeDismissBehavior.setStartAlphaSwipeDistance(0.1f);
        swipeDismissBehavior.setEndAlphaSwipeDistance(0.6f);
        swipeDismissBehavior.setSwipeDirection(0);
    }
}
