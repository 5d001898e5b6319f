package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of poster cards under a heading of the search screen's "All" list. The row's card adapter
 * reports by section: a focused card to onFocus (section, position), a D-pad key to onKey
 * (section, position, card count, key) and a chosen card to onOpen. The list shares its recycled
 * cards with the other rows through cache.
 */
public final class ShelfHolder extends ViewHolderBase {
    public final RecyclerView list;
    public final NativeMovieCardAdapter cardAdapter;
    public int sectionId;
    public int itemCount;

    public ShelfHolder(Context context, CastSource metrics, AdapterCache cache, LambdaListener onFocus,
                       StripCardDirectionHandler onKey, DirectionHandler onOpen) {
        super(new HorizontalFocusRecyclerView(context));
        RecyclerView list = (RecyclerView) this.itemView;
        list.setLayoutParams(new HeightLayoutParams(-1, -2));
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        list.setRecycledViewPool(cache);
        list.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        list.setHorizontalScrollBarEnabled(false);
        list.setClipChildren(false);
        list.setClipToPadding(false);
        list.setItemAnimator(null);
        // The gap below the row separates it from the next section's heading.
        list.setPadding(0, 0, 0, metrics.dp(24));
        list.i(new NativeMovieItemDecoration(3, metrics));
        this.list = list;
        this.cardAdapter = new NativeMovieCardAdapter(metrics, CardStyle.POSTER,
                position -> onFocus.invoke(this.sectionId, position),
                (position, keyCode) -> onKey.invoke(this.sectionId, position, this.itemCount, keyCode),
                onOpen, false, 224);
    }
}
