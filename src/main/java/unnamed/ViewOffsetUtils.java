package unnamed;

import android.view.View;

/** Moves a laid-out view by an offset without a new layout pass. */
public final class ViewOffsetUtils {
    public static void offsetTopAndBottom(View view, int offset) {
        view.offsetTopAndBottom(offset);
    }

    public static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
