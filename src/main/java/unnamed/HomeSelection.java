package unnamed;

/** A card on the home page: its shelf's key and index, and the card's index and key in that shelf. */
public final class HomeSelection {
    public final String sectionKey;
    public final int sectionIndex;
    public final int itemIndex;
    public final String itemKey;

    public HomeSelection(String sectionKey, int sectionIndex, int itemIndex, String itemKey) {
        this.sectionKey = sectionKey;
        this.sectionIndex = sectionIndex;
        this.itemIndex = itemIndex;
        this.itemKey = itemKey;
    }
}
