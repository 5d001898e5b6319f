package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView's layout manager: places the item views the RecyclerView hands it, moves them
 * when the list scrolls, and answers questions about the children's decorated bounds.
 */
public abstract class RecyclerViewState {
    public RecyclerView recyclerView;

    /**
     * Places the items for a list of the given size, taking views from recyclerView.obtainView and
     * giving back those it no longer shows; returns how far it had to move the items back at an end.
     */
    public abstract int layoutChildren(RecyclerView parent, int width, int height);

    /** Moves the anchor of the layout by the part of (dx, dy) along its axis, and returns that part. */
    public abstract int[] scrollBy(RecyclerView parent, int dx, int dy);

    public abstract void scrollToPosition(int position);

    /** Scrolls a step past the item in a D-pad direction if more items lie there; true if it moved. */
    public abstract boolean scrollTowards(RecyclerView parent, View item, int direction);

    public final View childAt(int index) {
        return recyclerView.getChildAt(index);
    }

    public final int getChildCount() {
        return recyclerView != null ? recyclerView.getChildCount() : 0;
    }

    public final int getDecoratedTop(View child) {
        return child.getTop() - insets(child).top;
    }

    public final int getDecoratedBottom(View child) {
        return child.getBottom() + insets(child).bottom;
    }

    public final int getDecoratedMeasuredHeight(View child) {
        Rect insets = insets(child);
        return child.getMeasuredHeight() + insets.top + insets.bottom;
    }

    /** getDecoratedTop. */
    public final int G(View child) {
        return getDecoratedTop(child);
    }

    public final int getBottomWithMargin(View child) {
        return getDecoratedBottom(child) + ((HeightLayoutParams) child.getLayoutParams()).bottomMargin;
    }

    public final void assertNotInLayoutOrScroll(String message) {
        if (recyclerView != null && recyclerView.isInLayoutOrScroll()) {
            throw new IllegalStateException(message);
        }
    }

    /** Scrolls the list until the scroller's target position is on screen, then tells the scroller it stopped. */
    public void startSmoothScroll(RecyclerView.SmoothScroller scroller) {
        ViewHolderBase holder = recyclerView.findViewHolderForAdapterPosition(scroller.targetPosition);
        if (holder == null) {
            recyclerView.scrollToPosition(scroller.targetPosition);
        } else {
            View target = holder.itemView;
            requestChildRectangleOnScreen(recyclerView, target, new Rect(0, 0, target.getWidth(), target.getHeight()), false, true);
        }
        scroller.onStop();
    }

    /**
     * onRequestChildFocus: true when the layout manager handled the focus change itself, so the
     * RecyclerView does not scroll the child on screen.
     */
    public boolean q0(RecyclerView parent, RecyclerState state, View child, View focused) {
        return false;
    }

    /**
     * Scrolls the least that brings the rectangle (in the child's coordinates) inside the padded
     * list, preferring its start edge; at once when immediate, else animated. True if it scrolled.
     */
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        int left = child.getLeft() + rect.left - child.getScrollX();
        int top = child.getTop() + rect.top - child.getScrollY();
        int right = left + rect.width();
        int bottom = top + rect.height();
        int parentLeft = parent.getPaddingLeft();
        int parentTop = parent.getPaddingTop();
        int parentRight = parent.getWidth() - parent.getPaddingRight();
        int parentBottom = parent.getHeight() - parent.getPaddingBottom();
        int dx = left < parentLeft ? left - parentLeft : Math.max(0, Math.min(left - parentLeft, right - parentRight));
        int dy = top < parentTop ? top - parentTop : Math.max(0, Math.min(top - parentTop, bottom - parentBottom));
        if (dx == 0 && dy == 0) {
            return false;
        }
        if (immediate) {
            parent.scrollBy(dx, dy);
        } else {
            parent.smoothScrollBy(dx, dy);
        }
        return true;
    }

    private static Rect insets(View child) {
        return ((HeightLayoutParams) child.getLayoutParams()).decorInsets;
    }
}
