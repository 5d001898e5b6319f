// Stand-in for androidx.media3.ui.DefaultTimeBar, the seek bar of the player controls; the app
// only ends a scrub on it (d(false)) from a posted task.
package androidx.media3.ui;

import android.content.Context;
import android.view.View;

public class DefaultTimeBar extends View {
    public DefaultTimeBar(Context context) {
        super(context);
    }

    /** Ends scrubbing; canceled says whether the scrub position is dropped. */
    public void d(boolean canceled) {
        setPressed(false);
        invalidate();
    }
}
