package unnamed;

import java.io.IOException;

/**
 * Thrown when media data can't be parsed because it is malformed.
 */
public final class ParserException extends IOException {

    private ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParserException createForMalformed(String message, Throwable cause) {
        return new ParserException(message, cause);
    }
}
