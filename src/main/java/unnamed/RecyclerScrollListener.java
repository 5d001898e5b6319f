package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told by a RecyclerView when its scroll state changes (0 idle, 2 settling) and when its items
 * moved or the range shown changed.
 */
public abstract class RecyclerScrollListener {
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public void onScrolled(RecyclerView recyclerView) {
    }
}
