package unnamed;

/** Where focus lands in a home row: its heading, or its cards (the continue row has no heading). */
public enum FocusKind {
    HEADING,
    CARD
}
