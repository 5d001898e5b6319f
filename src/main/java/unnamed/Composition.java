/*
 * Immutable value holder for seven fields: two dimensions, a palette value, a list of references,
 * ticks, a position and an epoch flag. Equality, hashing and the text form all cover every field
 * in the same order. Two instances are equal exactly when each field matches, with the list
 * compared element by element in order.
 */
package unnamed;

import java.util.ArrayList;

public final class Composition {
    public final int width;
    public final int height;
    public final int palette;
    /**
     * The constructor stores the caller's list itself rather than a copy, so later changes to that
     * list change the results of equals, hashCode and toString.
     */
    public final ArrayList references;
    public final long ticks;
    public final long position;
    public final boolean epoch;

    public Composition(int width, int height, int palette, ArrayList references, long ticks, long position,
            boolean epoch) {
        this.width = width;
        this.height = height;
        this.palette = palette;
        this.references = references;
        this.ticks = ticks;
        this.position = position;
        this.epoch = epoch;
    }

    @Override
    public final boolean equals(Object o) {
        // The same instance returns true at once; otherwise a non-Composition, including null,
        // fails the instanceof check and returns false.
        if (this != o) {
            if (!(o instanceof Composition)) {
                return false;
            }
            Composition other = (Composition) o;
            if (this.width != other.width) {
                return false;
            }
            if (this.height != other.height) {
                return false;
            }
            if (this.palette != other.palette) {
                return false;
            }
            if (!this.references.equals(other.references)) {
                return false;
            }
            long thisTicks = this.ticks;
            long otherTicks = other.ticks;
            if (thisTicks != otherTicks) {
                return false;
            }
            long thisPosition = this.position;
            long otherPosition = other.position;
            return thisPosition == otherPosition && this.epoch == other.epoch;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field. Long fields fold
        // their high half into their low half, so ticks of 1L << 32 contributes (int)(2^32 ^ 1) =
        // 1. The flag adds 1231 for true or 1237 for false, as Boolean.hashCode does.
        int result = ((this.width * 31 + this.height) * 31 + this.palette) * 31;
        int withReferences = (this.references.hashCode() + result) * 31;
        long ticks = this.ticks;
        long position = this.position;
        return ((withReferences + (int) (ticks ^ ticks >>> 32)) * 31 + (int) (position ^ position >>> 32)) * 31
                + (this.epoch ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        int width = this.width;
        int height = this.height;
        int palette = this.palette;
        ArrayList references = this.references;
        long ticks = this.ticks;
        long position = this.position;
        boolean epoch = this.epoch;
        StringBuilder builder = ObjectUtil.builderOf(width, "Composition(width=", height, ", height=", ", palette=");
        builder.append(palette);
        builder.append(", references=");
        builder.append(references);
        builder.append(", ticks=");
        builder.append(ticks);
        builder.append(", position=");
        builder.append(position);
        builder.append(", epoch=");
        builder.append(epoch);
        builder.append(")");
        return builder.toString();
    }
}
