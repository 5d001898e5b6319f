package unnamed;

import android.view.View;

/** A list's children as a bounds check reads them: count, each child, their outer top and bottom edges, the item count. */
public interface TrackSelectionListener {
    View getChildAt(int index);

    int getChildCount();

    int getTopWithMargin(View view);

    int getBottomWithMargin(View view);

    int getItemCount();
}
