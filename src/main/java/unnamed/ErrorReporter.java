package unnamed;

/**
 * Reports a failure the caller goes on from (DefaultHelper returns null after a missing digest
 * algorithm): it is logged with its stack trace under the app's default log tag.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        new LogEntry(null).error("Unexpected failure", error);
    }
}
