package unnamed;

/**
 * The media's descriptive metadata (title, artist, artwork...); the
 * player's listeners are told when it changes. The app reads none of it; EMPTY holds nothing.
 */
public final class MediaMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata();
}
