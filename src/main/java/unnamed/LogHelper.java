package unnamed;

import java.util.logging.Logger;

/** The I/O layer's logger, and the test for a socket close failure that is only noise. */
public final class LogHelper {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    private LogHelper() {
    }

    /**
     * Some Android releases throw AssertionError("getsockname failed") when closing a socket whose
     * connection already failed; that is logged, not rethrown.
     */
    public static boolean isExpectedCloseError(AssertionError e) {
        return e.getCause() != null && e.getMessage() != null && e.getMessage().contains("getsockname failed");
    }
}
