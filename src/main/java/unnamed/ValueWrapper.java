/*
 * Holds a value with observer and status fields. Equality and hashing use only the value, so
 * wrappers of equal values match whatever their state, and value must be non-null for either to
 * work.
 */
package unnamed;

import java.util.ArrayList;

public final class ValueWrapper {
    public final Object value;
    public ArrayList observers = new ArrayList(1);
    public boolean cancelled;
    public boolean finished;

    public ValueWrapper(Object value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other != null && ValueWrapper.class == other.getClass() && this.value.equals(((ValueWrapper) other).value));
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
