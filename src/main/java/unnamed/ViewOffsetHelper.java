/*
 * Keeps a view at topOffset below its recorded layoutTop and at exactly its recorded layoutLeft.
 * Callers must set layoutTop and layoutLeft from the view's laid-out position before any offset is
 * applied.
 */
package unnamed;

import android.view.View;

public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int topOffset;
    public int layoutLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        int offset = this.topOffset;
        View view = this.view;
        // Shifts by the wanted offset minus the current one: with layoutTop 100, top 110 and
        // topOffset 30, the shift is 20, which puts the top at 130.
        ViewOffsetUtils.offsetTopAndBottom(view, offset - (view.getTop() - this.layoutTop));
        ViewOffsetUtils.offsetLeftAndRight(view, 0 - (view.getLeft() - this.layoutLeft));
    }

    public final boolean setTopOffset(int offset) {
        // Reapplies only when the offset changes, and returns whether it did.
        if (this.topOffset != offset) {
            this.topOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }
}
