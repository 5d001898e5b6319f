package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Closing helpers for message streams. */
public final class StreamUtils {
    public static final Logger log = Logger.getLogger(StreamUtils.class.getName());

    /** Closes stream, logging instead of throwing a failure. */
    public static void closeQuietly(Closeable stream) {
        try {
            stream.close();
        } catch (IOException e) {
            log.log(Level.WARNING, "exception caught in closeQuietly", e);
        }
    }
}
