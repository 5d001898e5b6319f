// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout, which the app's matrix helper
// takes as the root to map a child's matrix to. A FrameLayout; nothing else of it is called.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
