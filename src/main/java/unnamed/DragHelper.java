package unnamed;

import android.widget.OverScroller;

/**
 * Drag tracking of a swipeable view: whether the user is dragging it right now, and the fling or
 * settle animation that moves it once released.
 */
public final class DragHelper {
    public boolean dragging;
    public OverScroller scroller;

    public boolean isDragging() {
        return this.dragging;
    }

    /** Advances the settle animation one frame; false once it has come to rest. */
    public boolean continueSettling() {
        return this.scroller != null && this.scroller.computeScrollOffset();
    }
}
