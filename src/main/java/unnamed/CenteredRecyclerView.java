/*
 * Keeps a chosen child of this RecyclerView centred horizontally. Each focus request increments
 * focusRequestSerial and posts a DeferredTask carrying that serial, the focused view and the
 * child. scrollToPositionWithRetry centres an item by adapter position. While the view has no
 * width yet, or the item has no holder, it reposts itself as long as attempt is below 4.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CenteredRecyclerView extends RecyclerView {
    public static final int ZERO_OFFSET = 0;
    public int focusRequestSerial;

    public final void scrollChildToCenter(View view, boolean smooth) {
        int left = view.getLeft();
        int right = view.getRight();
        int width = getWidth();
        // The offset is the child's horizontal centre minus the parent's centre. For example, left
        // 100, right 300 and width 1000 give 100 + 100 - 500 = -300, so scrolling by -300 moves
        // the child's centre to the middle.
        int offset = ((right - left) / 2) + left - width / 2;
        // A child that is already centred needs no scroll, so neither m0 nor scrollBy is called.
        if (offset == 0) {
            return;
        }
        if (smooth) {
            m0(offset, 0);
        } else {
            scrollBy(offset, 0);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView, android.view.ViewGroup
    public final void requestChildFocus(View child, View focused) {
        int serial;
        child.getClass();
        // The serial is pre-incremented and captured before the super call, so each request gets a
        // new value and the posted task holds the value for this request.
        serial = ++focusRequestSerial;
        q0();
        super.requestChildFocus(child, focused);
        // A task is posted only when there is a focused view to pass to it.
        if (focused == null) {
            return;
        }
        post(new DeferredTask(serial, this, focused, child));
    }

    public final void scrollToPositionWithRetry(int position, int attempt) {
        View view;
        // Positions outside the range [0, itemCount) are ignored. A null adapter counts as zero
        // items, so every position is rejected then.
        if (position < 0) {
            return;
        }
        RecyclerAdapter adapter = getAdapter();
        if (position >= (adapter != null ? adapter.getItemCount() : 0)) {
            return;
        }
        // A width of 0 or less means there is nothing to centre against yet. The method retries by
        // posting with tag 0 while attempt is below 4, then gives up without scrolling.
        if (getWidth() <= 0) {
            if (attempt < 4) {
                post(new RetryScrollTask(this, position, attempt, 0));
                return;
            }
            return;
        }
        q0();
        // If H yields a holder, its item view is centred at once without animation. Otherwise i0
        // is called with the position and a retry with tag 1 is posted, but only while attempt is
        // below 4.
        ViewHolderBase holder = H(position);
        if (holder != null) {
            view = holder.itemView;
        } else {
            view = null;
        }
        if (view != null) {
            scrollChildToCenter(view, false);
            return;
        }
        if (attempt < 4) {
            i0(position);
            post(new RetryScrollTask(this, position, attempt, 1));
        }
    }

    public CenteredRecyclerView(Context context) {
        super(context);
    }
}
