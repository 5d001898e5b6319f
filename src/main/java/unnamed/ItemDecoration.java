package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Adds space around a RecyclerView's item views; the RecyclerView asks at every layout. */
public abstract class ItemDecoration {
    /** Sets in outRect the space to leave on each side of the view; none by default. */
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerState state) {
        outRect.setEmpty();
    }
}
