package unnamed;

/**
 * The home grid's pending move to a card (FocusAwareGridLayoutManager): the mode, the target
 * position, and whether the target's focus request was already let through.
 */
public final class GridScrollState {
    public GridScrollMode mode = GridScrollMode.IDLE;
    public Integer position;
    public boolean handled;
}
