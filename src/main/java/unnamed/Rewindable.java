package unnamed;

/**
 * Walks a sequence of chunks: next moves to the following chunk and says whether there is one;
 * getStart and getEnd give the current chunk's bounds.
 */
public interface Rewindable {
    boolean next();

    long getStart();

    long getEnd();
}
