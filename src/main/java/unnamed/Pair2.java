/*
 * Immutable, serializable holder for two values of any type, either of which may be null.
 */
package unnamed;

import java.io.Serializable;

/**
 * Equality hands each component to areEqual. The hash is first's hash * 31 plus second's, with null
 * counting as 0; hashes 2 and 3 give 65.
 */
public final class Pair2 implements Serializable {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true before any component is compared; a null or non-Pair2
        // argument returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair2)) {
            return false;
        }
        Pair2 pair2 = (Pair2) obj;
        if (Intrinsics.areEqual(this.first, pair2.first) && Intrinsics.areEqual(this.second, pair2.second)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        int i = 0;
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.second;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        // Built by string concatenation, so a null component prints as null: first 1 and second
        // null give "(1, null)".
        return "(" + this.first + ", " + this.second + ")";
    }
}
