package unnamed;

import java.util.List;

/** A playlist to open: its items, the index to start at and the item playing first (null when none). */
public final class PageResult {
    public final List items;
    public final int index;
    public final MediaInfo current;

    public PageResult(List items, int index, MediaInfo current) {
        this.items = items;
        this.index = index;
        this.current = current;
    }
}
