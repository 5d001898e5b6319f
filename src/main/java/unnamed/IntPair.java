/*
 * Immutable pair of ints, equal when both values match and hashed as first*31+second; for example
 * (1,2) hashes to 33 and prints as [1,2].
 */
package unnamed;

public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int i, int i2) {
        this.first = i;
        this.second = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntPair)) {
            return false;
        }
        IntPair intPair = (IntPair) obj;
        if (this.first == intPair.first && this.second == intPair.second) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Different pairs can share a hash: (0,31) and (1,0) both give 31.
        return (this.first * 31) + this.second;
    }

    public final String toString() {
        return "[" + this.first + "," + this.second + "]";
    }
}
