package unnamed;

/**
 * Whether assertions are enabled for Timestamp (1) or not (0), read once when Timestamp loads.
 */
public final class TimeBase {
    public static final int value = Timestamp.class.desiredAssertionStatus() ? 1 : 0;
}
