package unnamed;

import java.io.IOException;

/**
 * Gives a decoder its source data back at the start, so that several decoders can try it in turn.
 */
public interface Rewinder {
    Object rewindAndGet() throws IOException;
}
