/*
 * Two seek directions: forward and backward.
 */
package unnamed;

public enum SeekDirection {
    FORWARD,
    BACKWARD
}
