/*
 * Wraps a Throwable as a closed-state value, passing 25 to the MiscHelper constructor; equality,
 * hash code and the "Closed(...)" text all come from the wrapped cause.
 */
package unnamed;

public final class ClosedState extends MiscHelper {
    public final Throwable cause;

    public ClosedState(Throwable th) {
        super(25);
        this.cause = th;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ClosedState) {
            return this.cause.equals(((ClosedState) obj).cause);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.cause.hashCode();
    }

    @Override
    public final String toString() {
        return "Closed(" + this.cause + ')';
    }
}
