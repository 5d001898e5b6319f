package unnamed;

/** Where a detail page row puts the item it scrolls to: at its start or centred. */
public enum Alignment {
    START,
    CENTER
}
