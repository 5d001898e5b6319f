package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * A pool of recycled holders shared by several lists (RecyclerView.setRecycledViewPool): the
 * search screen gives all its card rows one pool and all its cast rows another, so a row coming
 * into view reuses the cards another row let go. Holders are kept by view type.
 */
public final class AdapterCache {
    public final SparseArray<ArrayList<ViewHolderBase>> holders = new SparseArray<>();
}
