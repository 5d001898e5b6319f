package unnamed;

/**
 * Maps a time to a position in a stream; -1 means the position is not known.
 */
public interface Seekable {
    long positionAt(long value);
}
