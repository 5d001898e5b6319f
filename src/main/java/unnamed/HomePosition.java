package unnamed;

/** A shelf index and a card index in it on the home page. */
public final class HomePosition {
    public final int sectionIndex;
    public final int itemIndex;

    public HomePosition(int sectionIndex, int itemIndex) {
        this.sectionIndex = sectionIndex;
        this.itemIndex = itemIndex;
    }
}
