package unnamed;

/**
 * An instance that cannot be made for a type (Gson's JsonIOException).
 */
public final class ConstructionException extends RuntimeException {
    public ConstructionException(String message) {
        super(message);
    }
}
