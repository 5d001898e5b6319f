/*
 * Holds an attempt limit, a delay in nanoseconds and a frozen copy of a set of status codes, and
 * compares, hashes and prints instances by all three.
 */
package unnamed;

import java.util.Objects;
import java.util.Set;

public final class HedgingPolicy {
    public final long hedgingDelayNanos;
    public final int maxAttempts;
    public final FrozenSet nonFatalStatusCodes;

    public HedgingPolicy(int i, long j, Set set) {
        this.maxAttempts = i;
        this.hedgingDelayNanos = j;
        // toArray gives a fresh array, so later changes to the caller's set do not reach
        // nonFatalStatusCodes; a null set throws here.
        this.nonFatalStatusCodes = new FrozenSet(set.toArray());
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because the class is final, this exact-class check gives the same result as instanceof.
        if (obj == null || HedgingPolicy.class != obj.getClass()) {
            return false;
        }
        HedgingPolicy hedgingPolicy = (HedgingPolicy) obj;
        return this.maxAttempts == hedgingPolicy.maxAttempts && this.hedgingDelayNanos == hedgingPolicy.hedgingDelayNanos && Objects.equals(this.nonFatalStatusCodes, hedgingPolicy.nonFatalStatusCodes);
    }

    public final int hashCode() {
        return Objects.hash(Integer.valueOf(this.maxAttempts), Long.valueOf(this.hedgingDelayNanos), this.nonFatalStatusCodes);
    }

    public final String toString() {
        ToStringHelper stringHelper = ToStringHelper.of(this);
        // add takes the value first and the label second; maxAttempts is passed as a String.
        stringHelper.add(String.valueOf(this.maxAttempts), "maxAttempts");
        stringHelper.add(this.hedgingDelayNanos, "hedgingDelayNanos");
        stringHelper.add(this.nonFatalStatusCodes, "nonFatalStatusCodes");
        return stringHelper.toString();
    }
}
