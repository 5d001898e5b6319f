package unnamed;

/** The D-pad key of a DpadEvent: the four arrows, center (enter) and back. */
public enum KeyDirection {
    UP,
    DOWN,
    LEFT,
    RIGHT,
    CENTER,
    BACK
}
