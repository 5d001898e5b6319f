package unnamed;

import java.io.EOFException;

/**
 * Raises the error of a stream that ended before a value was read in full.
 */
public final class StreamErrors {

    private StreamErrors() {
    }

    public static void raiseTruncated() throws EOFException {
        throw new EOFException();
    }
}
