/*
 * An immutable pair of an int and a boolean, equal only to another IntBoolPair with the same value
 * and flag.
 */
package unnamed;

public final class IntBoolPair {
    public static final IntBoolPair DEFAULT = new IntBoolPair(0, false);
    public final boolean flag;
    public final int value;

    public IntBoolPair(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj == null || IntBoolPair.class != obj.getClass())) {
                IntBoolPair intBoolPair = (IntBoolPair) obj;
                if (this.value == intBoolPair.value && this.flag == intBoolPair.flag) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Doubles the value and adds the flag: (3, true) hashes to 7 and (3, false) to 6.
        return (this.value << 1) + (this.flag ? 1 : 0);
    }
}
