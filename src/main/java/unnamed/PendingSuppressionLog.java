/*
 * Immutable pair of a session source and a log record that supplies the record as its data.
 * Equality and the hash both cover the two fields.
 */
package unnamed;

public final class PendingSuppressionLog implements DataSupplier
{
    public final LogRecord reservation;
    public final SessionInfo source;

    public PendingSuppressionLog(final SessionInfo source, final LogRecord reservation) {
        this.source = source;
        this.reservation = reservation;
    }

    @Override
    public final LogRecord getData() {
        return this.reservation;
    }

    @Override
    public final int hashCode() {
        // Source hash times 31 plus reservation hash, which matches equals comparing both fields.
        return this.reservation.hashCode() + this.source.hashCode() * 31;
    }

    @Override
    public final boolean equals(final Object o) {
        // Equal when it is the same instance, or another PendingSuppressionLog with an equal
        // source and reservation.
        if (this != o) {
            if (!(o instanceof PendingSuppressionLog)) {
                return false;
            }
            final PendingSuppressionLog source = (PendingSuppressionLog)o;
            if (!this.source.equals(source.source) || !this.reservation.equals(source.reservation)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        return "PendingSuppressionLog(source=" + this.source + ", reservation=" + this.reservation + ")";
    }
}
