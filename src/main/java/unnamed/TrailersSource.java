package unnamed;

import java.io.IOException;

/** Supplies the trailer fields sent after a response body; EMPTY has none. */
public interface TrailersSource {
    TrailersSource EMPTY = () -> Headers.EMPTY;

    /** The trailers, once the body has been read to its end. */
    Headers get() throws IOException;
}
