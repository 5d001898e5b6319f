package unnamed;

/** What a RecyclerView tells its layout manager and decorations about the items at this layout. */
public final class RecyclerState {
    public int itemCount;
    /** Items removed by pending adapter updates, not counted as present. */
    public int removedCount;

    public int getRemovedCount() {
        return removedCount;
    }


    public int getItemCount() {
        return itemCount;
    }
}
