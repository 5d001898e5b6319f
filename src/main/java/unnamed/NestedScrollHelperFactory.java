/*
 * Chooses a scroll feedback implementation for a NestedScrollView by platform level. API 35 and
 * above get one built from the view; older versions get a DefaultHelper that never receives the
 * view.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollHelperFactory {

    public final ScrollFeedbackImpl impl;

    public NestedScrollHelperFactory(NestedScrollView nestedScrollView) {
        if (Build.VERSION.SDK_INT >= 35) {
            this.impl = new Api35ScrollFeedback(nestedScrollView);
            return;
        }
        this.impl = new DefaultHelper(26);
    }
}
