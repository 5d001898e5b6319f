package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter: says how many items there are, makes and binds their view holders, and
 * tells the attached RecyclerViews through its observable when items change.
 */
public abstract class RecyclerAdapter {
    public final DataObservable observable = new DataObservable();
    /** The observable by its shrunk name. */
    public final DataObservable a = observable;
    public boolean hasStableIds;

    public abstract int getItemCount();

    public abstract ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(ViewHolderBase holder, int position);

    /** Binds with the partial changes asked for; the default binds in full. */
    public void onBindViewHolder(ViewHolderBase holder, int position, List payloads) {
        onBindViewHolder(holder, position);
    }

    public long getItemId(int position) {
        return -1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public void onViewRecycled(ViewHolderBase holder) {
    }

    public void onViewAttachedToWindow(ViewHolderBase holder) {
    }

    public void setHasStableIds(boolean hasStableIds) {
        this.hasStableIds = hasStableIds;
    }

    public final void notifyDataSetChanged() {
        observable.notify(0, -1, null);
    }

    public final void notifyItemRangeInserted(int start, int count) {
        observable.notify(start, -1, null);
    }

    /** notifyItemRangeInserted. */
    public final void i(int start, int count) {
        notifyItemRangeInserted(start, count);
    }

    /** notifyItemRangeChanged with a payload. */
    public final void h(int start, int count, Object payload) {
        observable.notifyItemRangeChanged(start, count, payload);
    }

    /** The RecyclerViews showing this adapter; a change rebinds the holders it touches. */
    public static final class DataObservable {
        public final ArrayList<RecyclerView> observers = new ArrayList<>();

        public void notifyItemRangeChanged(int start, int count, Object payload) {
            notify(start, count, payload);
        }

        public void notifyRangeChanged(int start, int count, Object payload) {
            notify(start, count, payload);
        }

        /** notifyItemRangeChanged. */
        public void d(int start, int count, Object payload) {
            notify(start, count, payload);
        }

        /** A count below 0 means every position from start on (an insert, a removal, a reset). */
        void notify(int start, int count, Object payload) {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.onAdapterChanged(start, count, payload);
            }
        }
    }
}
