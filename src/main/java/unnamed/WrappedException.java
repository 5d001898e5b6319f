/*
 * Checked exception used to wrap other exceptions. wrap() returns an existing WrappedException
 * unchanged, so the cause chain never nests it twice.
 */
package unnamed;

public final class WrappedException extends Exception {
    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }

    public static WrappedException wrap(Exception exception) {
        if (exception instanceof WrappedException) {
            return (WrappedException) exception;
        }
        return new WrappedException(exception);
    }
}
