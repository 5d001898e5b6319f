package unnamed;

/** A search focus target: the child at position within the shelf or cast row of section sectionId. */
public final class SearchPageRequest implements FocusTarget {
    public final int sectionId;
    public final int position;

    public SearchPageRequest(int sectionId, int position) {
        this.sectionId = sectionId;
        this.position = position;
    }
}
