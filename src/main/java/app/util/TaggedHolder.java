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
            // Kind 3 needs payload to be a String, or the cast throws ClassCastException. A null
            // payload prints as "<null>".
            case 3:
                return "<" + ((String) payload) + ">";
        }
    }

    public TaggedHolder(SwipeDismissBehavior swipeDismissBehavior) {
        this.kind = 1;
        // Clamping to [0, 1] leaves these constants at 0.1 and 0.6. payload stays null.
        swipeDismissBehavior.setStartAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.1f), 1.0f));
        swipeDismissBehavior.setEndAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.6f), 1.0f));
        swipeDismissBehavior.setSwipeDirection(0);
    }
}
