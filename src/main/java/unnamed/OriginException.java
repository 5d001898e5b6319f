/*
 * Runtime exception carrying the Fragment it concerns; origin must not be null.
 */
package unnamed;

public final class OriginException extends RuntimeException {
    public final Fragment origin;

    public OriginException(Fragment origin, String message) {
        super(message);
        origin.getClass();
        this.origin = origin;
    }
}
