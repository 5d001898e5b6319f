/*
 * RecyclerView that handles child focus normally, then posts a follow-up task for the focused view
 * unless that view is null or focusScrollSuppressed is set. kind only chooses the code given to
 * that task: 0 passes 7, any other value passes 8.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusAwareRecyclerView extends RecyclerView {
    public boolean focusScrollSuppressed;
    public final int kind;

    public FocusAwareRecyclerView(Context context, int i) {
        super(context);
        this.kind = i;
    }

    @Override
    public final void requestChildFocus(View child, View view) {
        switch (this.kind) {
            case 0:
                super.requestChildFocus(child, view);
                if (view == null || this.focusScrollSuppressed) {
                    return;
                }
                // Posting runs the task after the current focus handling has returned.
                post(new DispatchRunnable2(view, child, this, 7));
                return;
            default:
                super.requestChildFocus(child, view);
                if (view == null || this.focusScrollSuppressed) {
                    return;
                }
                post(new DispatchRunnable2(view, child, this, 8));
                return;
        }
    }
}
