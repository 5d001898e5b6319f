/*
 * Mutable holder of a list index, a pixel-style offset and a fractional progress value.
 */
package unnamed;

public final class ListPosition {
    public int index;
    public int offset;
    public float progress;
}
