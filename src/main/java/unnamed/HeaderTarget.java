package unnamed;

/** A search focus target: the heading of section sectionId in the "All" list. */
public final class HeaderTarget implements FocusTarget {
    public final int sectionId;

    public HeaderTarget(int sectionId) {
        this.sectionId = sectionId;
    }
}
