package unnamed;

/**
 * A section heading of the search screen's "All" list: the section's number, its title and the
 * tab it opens when clicked. Equal when all three are equal.
 */
public final class HeaderItem implements CellKey {
    public final int sectionId;
    public final String title;
    public final SearchType kind;

    public HeaderItem(int sectionId, String title, SearchType kind) {
        this.sectionId = sectionId;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof HeaderItem)) {
            return false;
        }
        HeaderItem item = (HeaderItem) other;
        return sectionId == item.sectionId && title.equals(item.title) && kind == item.kind;
    }

    @Override
    public int hashCode() {
        return (sectionId * 31 + title.hashCode()) * 31 + kind.hashCode();
    }
}
