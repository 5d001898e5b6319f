package unnamed;

/**
 * How the home grid is being moved to a card: not at all, by the layout manager's own smooth
 * scroll (the card's first focus request passes), or by a jump to a position (its requests are
 * swallowed).
 */
public enum GridScrollMode {
    IDLE,
    NATIVE_SMOOTH,
    MANUAL_POSITION
}
