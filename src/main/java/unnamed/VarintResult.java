/*
 * An immutable result of reading a varint: the decoded value, the offset just past it, and an
 * unknownLength flag, with value equality over all three.
 */
package unnamed;

public final class VarintResult {
    public final long value;
    public final int nextOffset;
    public final boolean unknownLength;

    public VarintResult(int nextOffset, long value, boolean unknownLength) {
        super();
        this.value = value;
        this.nextOffset = nextOffset;
        this.unknownLength = unknownLength;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof VarintResult)) {
            return false;
        }

        VarintResult result = (VarintResult) other;
        if(this.value != result.value) {
            return false;
        }

        if(this.nextOffset != result.nextOffset) {
            return false;
        }

        return this.unknownLength == result.unknownLength;
    }

    @Override
    public final int hashCode() {
        // Folds the Long.hashCode of value, nextOffset and the Boolean.hashCode values 1231/1237
        // with 31, in line with equals.
        return (((int)(this.value ^ this.value >>> 32)) * 31 + this.nextOffset) * 31 + (this.unknownLength ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "Varint(value=" + this.value + ", nextOffset=" + this.nextOffset + ", unknownLength=" + this.unknownLength + ")";
    }
}
