package unnamed;

public final class OriginException extends RuntimeException {
    public final ExceptionOrigin origin;

    public OriginException(ExceptionOrigin origin, String message) {
        super(message);
        origin.getClass();
        this.origin = origin;
    }
}
