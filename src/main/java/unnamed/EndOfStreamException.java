package unnamed;

import java.io.IOException;

/** The input ended before the value being read was complete. */
public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
