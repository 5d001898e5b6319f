package unnamed;

/**
 * Stands in a result slot for a failed computation and holds its exception; any other value in
 * that slot is the success value.
 */
public final class ResultFailure implements java.io.Serializable {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
