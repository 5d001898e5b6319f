/*
 * Byte payload tagged with a timestamp and ordered by timestamp alone.
 */
package unnamed;

public final class TimedBytes implements Comparable {
    public final long timestamp;
    public final byte[] data;

    public TimedBytes(long timestamp, byte[] data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public final int compareTo(Object o) {
        TimedBytes value = (TimedBytes) o;
        long thisTs = this.timestamp;
        long otherTs = value.timestamp;

        // Long.compare sorts ascending with no risk of subtraction overflow; the byte payload
        // plays no part in the order.
        return Long.compare(thisTs, otherTs);
    }
}
