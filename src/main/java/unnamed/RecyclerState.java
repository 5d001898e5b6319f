package unnamed;

/** What a RecyclerView tells its layout manager and decorations about the items at this layout. */
public final class RecyclerState {
    public int itemCount;

    public int getItemCount() {
        return itemCount;
    }
}
