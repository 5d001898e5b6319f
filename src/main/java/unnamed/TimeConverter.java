/*
 * Declares one conversion from a nanosecond count to a scaled long.
 */
package unnamed;

public interface TimeConverter {
    long scale(long nanos);
}
