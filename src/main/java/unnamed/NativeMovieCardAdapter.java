/*
 * RecyclerView adapter that shows NativeMovieItem cards of one CardStyle, backed by the items list
 * it owns. Items can be replaced wholesale with a diff, appended without duplicate ids, or updated
 * one at a time by id, and each path sends the matching change notification. revision counts list
 * replacements so requestFocusAt can ignore requests made for an earlier list. Stable ids come
 * from the item's mediaId, or else from its id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrevex.app.nativemovie.NativeMovieCardView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class NativeMovieCardAdapter extends RecyclerAdapter {
    public static final Set IDS_WITH_SPECIAL_SPAN = CollectionUtils2.setOf(new Integer[]{21, 22, 19, 20});
    public final int cardHeight;
    public final int cardWidth;
    public final CardStyle cardType;
    public final boolean compact;
    public final CastSource metrics;
    public final BinaryFunction onFocusChange;
    public final Transform onItemClick;
    public final Transform onKey;
    public final ArrayList items = new ArrayList();
    /**
     * Incremented only by replaceItems, and only when the contents actually change.
     */
    public int revision = 0;

    public NativeMovieCardAdapter(CastSource metrics, CardStyle cardType, Transform onItemClick, BinaryFunction onFocusChange, Transform onKey, boolean z, int defaults) {
        // These getClass calls throw NullPointerException for a null metrics or onKey.
        metrics.getClass();
        onKey.getClass();
        // Bits 0x20, 0x40 and 0x80 of defaults pick the default compact flag, width and height.
        boolean isCompact = (defaults & 32) != 0 ? false : z;
        // Only the bits choose these values: e.g. defaults 96 (0x20 + 0x40) gives compact false,
        // width 28 and height 28, while defaults 0 gives z, 32 and 28.
        int width = (defaults & 64) != 0 ? 28 : 32;
        int height = (defaults & 128) != 0 ? 24 : 28;
        this.metrics = metrics;
        this.cardType = cardType;
        this.onItemClick = onItemClick;
        this.onFocusChange = onFocusChange;
        this.onKey = onKey;
        this.compact = isCompact;
        this.cardWidth = width;
        this.cardHeight = height;
        // Stable ids let RecyclerView match views to items across updates, so getItemId must stay
        // fixed for a given item.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        NativeMovieItem item = (NativeMovieItem) this.items.get(i);
        Long mediaId = item.mediaId;
        if (mediaId != null) {
            return mediaId;
        }
        // Without a mediaId, the id string's hashCode is used, widened to long.
        return item.id.hashCode();
    }

    @Override
    public final int getItemViewType(int i) {
        // Every item gets the same view type, so onCreateViewHolder ignores its type argument.
        return this.cardType.ordinal();
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolder, int i) {
        CardViewHolder holder = (CardViewHolder) viewHolder;
        NativeMovieCardView view = holder.cardView;
        // Left and right focus point at the card itself, so horizontal focus moves stay on this
        // view.
        view.setNextFocusLeftId(view.getId());
        view.setNextFocusRightId(view.getId());
        view.bindItem((NativeMovieItem) this.items.get(i));
        view.setOnFocusChangeListener(new CardFocusListener(view, holder, this, 0));
        // A recycled view may already hold focus, so its focused look is synced at bind time.
        view.setFocusedAppearance(view.hasFocus());
        view.setOnKeyListener(new KeyListener(view, holder, this, 0));
        view.setOnClickListener(new ClickListener(holder, 4, this));
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int i) {
        Object interpolator = NativeMovieCardView.decelerateInterpolator;
        Context context = parent.getContext();
        context.getClass();
        return new CardViewHolder(new NativeMovieCardView(context, this.metrics, this.cardType, this.compact, this.cardWidth, this.cardHeight));
    }

    @Override
    public final void onViewRecycled(ViewHolderBase viewHolder) {
        CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
        cardViewHolder.getClass();
        cardViewHolder.cardView.reset();
    }

    /** Appends the items whose id is not in the list yet. */
    public final void appendUnique(List list) {
        if (!list.isEmpty()) {
            ArrayList current = this.items;
            current.getClass();
            HashSet ids = new HashSet();
            Iterator it = current.iterator();
            while (it.hasNext()) {
                // Seeding with the current ids means ids.add also drops repeats inside the
                // incoming list: current [a, b] plus incoming [b, c, c] appends only [c] and
                // notifies range (2, 1).
                ids.add(((NativeMovieItem) it.next()).id);
            }
            ArrayList newItems = new ArrayList();
            Iterator it2 = list.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Object next = it2.next();
                if (ids.add(((NativeMovieItem) next).id)) {
                    newItems.add(next);
                }
            }
            // No notification is sent when every incoming id was already present.
            if (!newItems.isEmpty()) {
                int size = current.size();
                current.addAll(newItems);
                notifyItemRangeInserted(size, newItems.size());
            }
        }
    }

    /** Focuses the card at the position, scrolling to it first; does nothing once the list was replaced. */
    public final void requestFocusAt(RecyclerView recyclerView, int position, int expectedRevision) {
        if (position >= 0 && position < this.items.size() && expectedRevision == this.revision) {
            ViewHolderBase holder = recyclerView.H(position);
            if (holder != null) {
                View itemView = holder.itemView;
                // If the holder is attached and takes focus, nothing else is needed.
                if (itemView != null && itemView.requestFocus()) {
                    return;
                }
            }
            // Otherwise q0 and i0(position) are called, and a FocusAndScrollTask with the same
            // position and revision is posted to the view's message queue.
            recyclerView.q0();
            recyclerView.i0(position);
            recyclerView.post(new FocusAndScrollTask(this, recyclerView, position, expectedRevision, 0));
        }
    }

    /** Returns the id for the given adapter position, or null if there is no item there. */
    public final String getTitleAt(int i) {
        NativeMovieItem item = (NativeMovieItem) CollectionUtils.getOrNull(i, this.items);
        if (item != null) {
            return item.id;
        }
        return null;
    }

    /** Updates a single item in-place by matching on `id`. Notifies adapter only if the item changed. */
    public final void updateItem(NativeMovieItem item) {
        ArrayList current = this.items;
        Iterator it = current.iterator();
        int index = 0;
        int size = current.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                // If no id matches, index stays at -1 and the update is ignored.
                index = -1;
                break;
            }
            Object next = it.next();
            i++;
            if (Intrinsics.areEqual(((NativeMovieItem) next).id, item.id)) {
                break;
            }
            index++;
        }
        // An item equal by equals sends no change; e.g. ids [a, b, c] with a changed b set index 1
        // and notify range (1, 1).
        if (index < 0 || Intrinsics.areEqual(current.get(index), item)) {
            return;
        }
        current.set(index, item);
        observable.notifyItemRangeChanged(index, 1, null);
    }

    /** Replaces the whole list and dispatches the computed difference. */
    public final void replaceItems(List list) {
        list.getClass();
        ArrayList current = this.items;
        // Equal contents change nothing, so revision stays the same and pending focus requests
        // still apply.
        if (!Intrinsics.areEqual(current, list)) {
            this.revision++;
            List oldList = CollectionUtils.toList(current);
            // The diff is computed against oldList before current is cleared and refilled; the
            // result is dispatched after the list already holds the new items.
            ListDiff result = ListDiff.calculateDiff(new DiffCallbackImpl(0, oldList, list));
            current.clear();
            current.addAll(list);
            result.dispatchUpdatesTo(this);
        }
    }
}
