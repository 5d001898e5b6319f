/*
 * Grid layout manager that can hold back focus requests from its children, using a GridScrollState
 * it creates in IDLE mode. The tracker's mode, tracked position and handled flag together decide
 * whether q0 forwards to GridLayoutManager or returns true without forwarding.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

public final class FocusAwareGridLayoutManager extends GridLayoutManager {
    public final GridScrollState focusTracker;

    public FocusAwareGridLayoutManager(NativeMovieHomeActivity nativeMovieHomeActivity, int i) {
        super(nativeMovieHomeActivity, i);
        GridScrollState tracker = new GridScrollState();
        tracker.mode = GridScrollMode.IDLE;
        this.focusTracker = tracker;
    }

    @Override
    public final boolean q0(RecyclerView recyclerView, RecyclerState state, View view, View view2) {
        // Position of the child asking for focus, compared below with the tracker's position.
        int iK = RecyclerView.K(view);
        GridScrollState holder = this.focusTracker;
        int iOrdinal = holder.mode.ordinal();
        ParsingPolicy allow = ParsingPolicy.ALLOW_NATIVE;
        ParsingPolicy policy;
        // Only the first focus request for the tracked position is passed on
        if (iOrdinal != 0) {
            policy = ParsingPolicy.IGNORE_UNEXPECTED;
            if (iOrdinal != 1) {
                if (iOrdinal != 2) {
                    // Ordinals above 2 return false without calling super.
                    Preconditions.noWhenBranchMatched();
                    return false;
                }
                // Ordinal 2 never forwards; the tracked position only picks which ignore policy is
                // recorded.
                Integer num = holder.position;
                if (num != null && iK == num.intValue()) {
                    policy = ParsingPolicy.IGNORE_MANUAL;
                }
            } else {
                // Ordinal 1 lets one request for the tracked position through. With position 4 and
                // handled false: child 4 asks, handled becomes true and super runs; child 4 asks
                // again and gets IGNORE_DUPLICATE; child 5 gets IGNORE_UNEXPECTED.
                Integer num2 = holder.position;
                if (num2 != null && iK == num2.intValue()) {
                    if (holder.handled) {
                        policy = ParsingPolicy.IGNORE_DUPLICATE;
                    } else {
                        holder.handled = true;
                        policy = allow;
                    }
                }
            }
        } else {
            policy = allow;
        }
        if (policy == allow) {
            return super.q0(recyclerView, state, view, view2);
        }
        return true;
    }
}
