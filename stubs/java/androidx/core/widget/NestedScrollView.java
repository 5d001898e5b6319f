// Stand-in for androidx.core.widget.NestedScrollView, which the app's scroll feedback code takes as
// its view. A FrameLayout; nothing else of it is called.
package androidx.core.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NestedScrollView extends FrameLayout {
    public NestedScrollView(Context context) {
        super(context);
    }
}
