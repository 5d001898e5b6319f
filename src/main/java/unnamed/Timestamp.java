/*
 * Comparable base with millisecond bounds: MAX_MILLIS equals Long.MAX_VALUE, and NEAR_MIN_MILLIS
 * is three above Long.MIN_VALUE.
 */
package unnamed;

public abstract class Timestamp implements Comparable {
    public static final long MAX_MILLIS = Long.MAX_VALUE;
    public static final long NEAR_MIN_MILLIS = -9223372036854775805L;
    public static final int ZERO = 0;

    static {
        // initializes TimeBase together with this class
        int base = TimeBase.value;
    }
}
