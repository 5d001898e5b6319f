package unnamed;

import java.util.List;

/**
 * One shelf of the home page: its id ("continue", "movies", ...), title, cards and the tab it
 * belongs to. Compared by value, so an unchanged shelf is not rebound.
 */
public final class SectionItem {
    public final String id;
    public final String title;
    public final List items;
    public final HomeSection section;

    public SectionItem(String id, String title, List items, HomeSection section) {
        this.id = id;
        this.title = title;
        this.items = items;
        this.section = section;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SectionItem)) {
            return false;
        }
        SectionItem item = (SectionItem) other;
        return id.equals(item.id) && title.equals(item.title) && items.equals(item.items) && section == item.section;
    }

    @Override
    public int hashCode() {
        return ((id.hashCode() * 31 + title.hashCode()) * 31 + items.hashCode()) * 31 + section.hashCode();
    }
}
