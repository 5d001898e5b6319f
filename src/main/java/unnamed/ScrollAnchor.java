/*
 * Value object pairing a RecyclerView with a position and an offset, compared field by field.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollAnchor {
    public final int offset;
    public final int position;
    public final RecyclerView recyclerView;

    public ScrollAnchor(RecyclerView recyclerView, int position, int offset) {
        this.recyclerView = recyclerView;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScrollAnchor)) {
            return false;
        }
        ScrollAnchor scrollAnchor = (ScrollAnchor) obj;
        // recyclerView must be non-null, because equals and hashCode call methods on it. Two
        // anchors match only when all three fields do.
        return this.recyclerView.equals(scrollAnchor.recyclerView) && this.position == scrollAnchor.position && this.offset == scrollAnchor.offset;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold, so equal anchors always hash equally. Example: view hash 1,
        // position 2 and offset 3 give (31+2)*31+3 = 1026.
        return (((this.recyclerView.hashCode() * 31) + this.position) * 31) + this.offset;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ScrollAnchor(recyclerView=");
        sb.append(this.recyclerView);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", offset=");
        return ObjectUtil.appendAndClose(sb, this.offset, ")");
    }
}
