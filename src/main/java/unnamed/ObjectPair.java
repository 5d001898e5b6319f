/*
 * Holds two SeekPoint values with value equality, a matching hash and a bracketed text form.
 */
package unnamed;

public final class ObjectPair {

    public final SeekPoint first;
    public final SeekPoint second;

    public ObjectPair(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only an exact ObjectPair matches, so subclass instances are never equal to it.
        if (obj == null || ObjectPair.class != obj.getClass()) {
            return false;
        }
        ObjectPair other = (ObjectPair) obj;
        // Both fields must be non-null, because equals and hashCode call methods on them.
        return this.first.equals(other.first) && this.second.equals(other.second);
    }

    @Override
    public final int hashCode() {
        int result = this.first.hashCode();
        // For example, hashes of 3 and 5 give 3*31+5=98.
        int result2 = (result * 31) + this.second.hashCode();
        return result2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder().append("[").append(this.first);
        // When both points are equal, only the first is printed, as "[a]"; otherwise the result is
        // "[a, b]".
        String secondStr = this.first.equals(this.second) ? "" : ", " + this.second;
        return ObjectUtil.appendAndBuild(sb, secondStr, "]");
    }
}
