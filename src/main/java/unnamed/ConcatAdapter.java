/*
 * Treats the adapters as one run of positions. adapterAt and offsetOf turn a list position into an
 * owning adapter and a local position by walking item counts. View types carry the adapter index
 * in their thousands. The first onCreateViewHolder installs observers that shift each child's
 * change notifications by its offset. Counts are read fresh on every call, so children may change
 * size without this class holding stale totals.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows several adapters one after another as one list (a header adapter, then a card grid):
 * positions and view types are mapped to the adapter that owns them, and each adapter's change
 * notifications reach the list shifted by the items before it. The config argument is unused.
 */
public final class ConcatAdapter extends RecyclerAdapter {
    public final RecyclerAdapter[] adapters;
    /**
     * Set once the child observers are installed, so later view-holder creations add no
     * duplicates.
     */
    private boolean forwarding;

    public ConcatAdapter(Object config, RecyclerAdapter[] adapters) {
        this.adapters = adapters;
    }

    /**
     * Subtracts each adapter's count until the position falls inside one: with counts 1 and 6,
     * position 4 is not below 1, becomes 3, and gives index 1. A position past the end falls back
     * to the last adapter.
     */
    private int adapterAt(int position) {
        for (int i = 0; i < this.adapters.length; i++) {
            int count = this.adapters[i].getItemCount();
            if (position < count) {
                return i;
            }
            position -= count;
        }
        return this.adapters.length - 1;
    }

    private int offsetOf(int index) {
        int offset = 0;
        for (int i = 0; i < index; i++) {
            offset += this.adapters[i].getItemCount();
        }
        return offset;
    }

    @Override
    public int getItemCount() {
        return offsetOf(this.adapters.length);
    }

    @Override
    public int getItemViewType(int position) {
        int index = adapterAt(position);
        // Packs the owner into the thousands: adapter 1 with child type 2 gives 1002, which
        // onCreateViewHolder and onViewRecycled split back with /1000 and %1000. Child types must
        // stay between 0 and 999 for that split to hold.
        return index * 1000 + this.adapters[index].getItemViewType(position - offsetOf(index));
    }

    @Override
    public long getItemId(int position) {
        int index = adapterAt(position);
        return this.adapters[index].getItemId(position - offsetOf(index));
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        if (!this.forwarding) {
            this.forwarding = true;
            for (int i = 0; i < this.adapters.length; i++) {
                int index = i;
                // The copy of i lets each observer look up its adapter's offset at the time a
                // change arrives, not when it was installed.
                this.adapters[i].observable.observers.add(new RecyclerView(parent.getContext()) {
                    @Override
                    public void onAdapterChanged(int start, int count, Object payload) {
                        ConcatAdapter.this.observable.notify(offsetOf(index) + start, count, payload);
                    }
                });
            }
        }
        ViewHolderBase holder = this.adapters[viewType / 1000].onCreateViewHolder(parent, viewType % 1000);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        int index = adapterAt(position);
        holder.adapterOffset = offsetOf(index);
        this.adapters[index].onBindViewHolder(holder, position - offsetOf(index));
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position, List payloads) {
        int index = adapterAt(position);
        holder.adapterOffset = offsetOf(index);
        this.adapters[index].onBindViewHolder(holder, position - offsetOf(index), payloads);
    }

    @Override
    public void onViewRecycled(ViewHolderBase holder) {
        this.adapters[holder.viewType / 1000].onViewRecycled(holder);
    }
}
