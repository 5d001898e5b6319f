/*
 * Sets each child's item offsets so that every item for which K(view) is above 0 is pushed away
 * from the item before it by spacing pixels.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Puts a gap of spacing pixels between consecutive items of a vertical (1) or horizontal (0) list. */
public final class SpacingItemDecoration extends ItemDecoration {
    public final int spacing;
    public final int orientation;

    public SpacingItemDecoration(int spacing, int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerState state) {
        // Clearing first means that any side this method does not set has an offset of 0.
        outRect.setEmpty();
        if (RecyclerView.K(view) > 0) {
            // Any orientation other than 1 is handled as horizontal. For example, spacing 16 with
            // orientation 1 gives offsets (0, 16, 0, 0).
            if (this.orientation == 1) {
                outRect.top = this.spacing;
            } else {
                outRect.left = this.spacing;
            }
        }
    }
}
