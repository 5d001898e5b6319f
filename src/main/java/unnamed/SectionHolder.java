package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The row of cast cards under the cast heading of the search screen's "All" list. Its cast adapter
 * reports by section: a focused card to onFocus (section, position), a D-pad key to onKey
 * (section, position, cast count, key) and a chosen cast to onOpen; images carries the image
 * cookies. The list shares its recycled cards with the other cast rows through cache.
 */
public final class SectionHolder extends ViewHolderBase {
    public final RecyclerView list;
    public SectionAdapter castAdapter;
    public int sectionId;

    public SectionHolder(Context context, CastSource metrics, AdapterCache cache, SearchNavigation images,
                         LambdaListener onFocus, StripCardDirectionHandler onKey, DirectionHandler onOpen) {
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
        list.setPadding(0, metrics.dp(24), 0, metrics.dp(24));
        list.i(new NativeMovieItemDecoration(3, metrics));
        this.list = list;
        this.castAdapter = new SectionAdapter(metrics, images,
                position -> onFocus.invoke(this.sectionId, position),
                (position, keyCode) -> onKey.invoke(this.sectionId, position, this.castAdapter.items.size(), keyCode),
                onOpen);
    }
}
