/*
 * A map key that matches only when both keys are the same object and the indexes are equal.
 */
package unnamed;

public final class IdentityIntKey {
    public final Object key;
    public final int index;

    public IdentityIntKey(int index, MessageLite key) {
        this.key = key;
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IdentityIntKey)) return false;
        IdentityIntKey o = (IdentityIntKey) other;
        return key == o.key && index == o.index;
    }

    @Override
    public final int hashCode() {
        // Uses the identity hash, so it agrees with the reference equality above. For example,
        // identity hash 3 and index 2 give 196607.
        return System.identityHashCode(key) * 65535 + index;
    }
}
