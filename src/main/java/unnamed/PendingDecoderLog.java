/*
 * Holds decoder info and a log record, serving the record as its data. Equality and hash use both
 * fields, the hash being 31 times the state's hash plus the record's; both fields must be non-null
 * or equals and hashCode throw.
 */
package unnamed;

public final class PendingDecoderLog implements DataSupplier {
  public final DecoderInfo state;
  public final LogRecord reservation;

  public PendingDecoderLog(DecoderInfo state, LogRecord reservation) {
    this.state = state;
    this.reservation = reservation;
  }

  @Override
  public LogRecord getData() {
    return reservation;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PendingDecoderLog)) {
      return false;
    }
    PendingDecoderLog other = (PendingDecoderLog) o;
    return state.equals(other.state) && reservation.equals(other.reservation);
  }

  @Override
  public int hashCode() {
    int result = state.hashCode() * 31;
    return reservation.hashCode() + result;
  }

  @Override
  public String toString() {
    return "PendingDecoderLog(state=" + state + ", reservation=" + reservation + ")";
  }
}
