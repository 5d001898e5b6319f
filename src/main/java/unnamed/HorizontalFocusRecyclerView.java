package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A horizontal row that scrolls a newly focused card to its centre after the focus pass (DispatchRunnable2 kind 10). */
public final class HorizontalFocusRecyclerView extends RecyclerView {
    public HorizontalFocusRecyclerView(Context context) {
        super(context);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (focused != null) {
            post(new DispatchRunnable2(focused, child, this, 10));
        }
    }
}
