/*
 * Immutable pair of a Buffer3 value and a timestamp.
 */
package unnamed;

public final class TimestampedRef {
  public final Buffer3 value;
  public final long timestampUs;

  public TimestampedRef(Buffer3 value, long timestampUs) {
    this.value = value;
    this.timestampUs = timestampUs;
  }
}
