package unnamed;

/**
 * A boxed result: value is either the success value or a ResultFailure. exceptionOrNull reads the
 * exception out of such a value.
 */
public final class ResultUtils {
    public final Object value;

    public ResultUtils(Object value) {
        this.value = value;
    }

    /**
     * The failure's exception, or null when value is a success value.
     */
    public static Throwable exceptionOrNull(Object value) {
        return value instanceof ResultFailure ? ((ResultFailure) value).exception : null;
    }
}
