package unnamed;

/**
 * JSON text that does not fit what is read from it (Gson's JsonSyntaxException).
 */
public final class JsonReadException extends RuntimeException {
    public JsonReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
