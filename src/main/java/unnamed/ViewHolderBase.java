package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A list item's view and the adapter position it is bound to, as RecyclerView keeps it; the
 * RecyclerView sets position, viewType, stale and payloads while it binds and recycles.
 */
public abstract class ViewHolderBase {
    public final View itemView;
    /** The adapter position bound, -1 while pooled. */
    public int position = -1;
    public int viewType;
    /** Items before this holder's adapter in a concatenated list (ConcatAdapter); 0 in a list of its own. */
    public int adapterOffset;
    /** The item changed since it was bound; payloads hold the partial changes, none for a full rebind. */
    public boolean stale;
    public final ArrayList<Object> payloads = new ArrayList<>();

    public ViewHolderBase(View itemView) {
        this.itemView = itemView;
    }

    public final int getAdapterPosition() {
        return position;
    }

    /** getBindingAdapterPosition: the position in the adapter that bound the holder. */
    public final int getItemPosition() {
        return position == -1 ? -1 : position - adapterOffset;
    }

    /** getAbsoluteAdapterPosition. */
    public final int c() {
        return position;
    }
}
