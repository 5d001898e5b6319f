/*
 * Immutable holder whose equality requires both the value and the length to match.
 */
package unnamed;

// A decoded variable-length integer together with its encoded length.
public final class VarInt {
    public final long value;
    public final int length;

    public VarInt(long value, int length) {
        this.value = value;
        this.length = length;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VarInt)) return false;
        VarInt vint = (VarInt) o;
        if (value != vint.value) return false;
        return length == vint.length;
    }

    @Override
    public int hashCode() {
        long result = value;
        // Folds the 64-bit value to 32 bits by XOR of its halves, as Long.hashCode does, then
        // mixes in length; for example, value 1 and length 2 give 31*1+2 = 33.
        result = 31 * (int) (result ^ (result >>> 32)) + length;
        return (int) result;
    }

    @Override
    public String toString() {
        return "Vint(value=" + value + ", length=" + length + ")";
    }
}
