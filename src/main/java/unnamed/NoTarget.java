package unnamed;

/** A search focus target that is no result: focus goes to the tab instead (scrollToItem). */
public final class NoTarget implements FocusTarget {
    public final SearchType tab;

    public NoTarget(SearchType tab) {
        this.tab = tab;
    }
}
