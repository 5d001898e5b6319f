package unnamed;

/** A button of the player's completion screen. */
public enum CompletionAction {
    REPLAY,
    EXIT
}
