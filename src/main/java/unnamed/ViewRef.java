package unnamed;

import android.view.View;

/** A view that TaskRunnable kind 19 detaches from its parent. */
public final class ViewRef {
    public final View view;

    public ViewRef(View view) {
        this.view = view;
    }
}
