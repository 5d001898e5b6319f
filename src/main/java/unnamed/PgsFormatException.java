package unnamed;

import java.io.IOException;

/** A PGS (Blu-ray subtitle) stream that does not follow the format, such as a segment without its "PG" header. */
public final class PgsFormatException extends IOException {
    public PgsFormatException(String message) {
        super(message);
    }
}
