package unnamed;

/**
 * The media's descriptive metadata (title, artist, artwork...), kept under its short name; the
 * player's listeners are told when it changes. The app reads none of it; EMPTY holds nothing.
 */
public final class xb1 {
    public static final xb1 EMPTY = new xb1();
}
