package unnamed;

/** A button of the player's error screen. */
public enum ErrorAction {
    RETRY,
    NEXT,
    EXIT
}
