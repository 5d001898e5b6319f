// Stand-in for androidx.leanback.widget.HorizontalGridView: the app reaches its items through the
// RecyclerView stand-in's shrunk members, so it is built on that. Smallest form: a RecyclerView that
// lays its items out in one horizontal row.
package androidx.leanback.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalGridView extends RecyclerView {
    public HorizontalGridView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    /** The items are shown in one row; that is the only count the app asks for. */
    public void setNumRows(int numRows) {
        if (numRows != 1) {
            throw new IllegalArgumentException("Only one row is laid out, asked for " + numRows);
        }
    }

    /** Puts spacing pixels between neighbouring items. */
    public void setHorizontalSpacing(int spacing) {
        addItemDecoration(new unnamed.SpacingItemDecoration(spacing, 0));
    }
}
