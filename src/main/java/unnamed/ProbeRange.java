/*
 * Immutable pair of a long position and an int length, equal only when both fields match.
 */
package unnamed;

public final class ProbeRange {
    public final long position;
    public final int length;

    public ProbeRange(long position, int length) {
        this.position = position;
        this.length = length;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ProbeRange)) {
            return false;
        }

        ProbeRange range = (ProbeRange)other;
        if (this.position != range.position) {
            return false;
        } else {
            return this.length == range.length;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the long into an int by xoring its high and low halves; position 5 and length 10
        // hash to 5*31+10 = 165.
        int positionHash = (int)(this.position ^ this.position >>> 32);
        return positionHash * 31 + this.length;
    }

    @Override
    public final String toString() {
        return "ProbeRange(position=" + this.position + ", length=" + this.length + ")";
    }
}
