package unnamed;

/** The shape of a library card, in this order: portrait poster, landscape still, genre tile. */
public enum CardStyle {
    POSTER,
    LANDSCAPE,
    GENRE
}
