package unnamed;

/** Reports a misuse that a debuggable build checks for before sending a request: throws IllegalArgumentException with message. */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }
}
