/*
 * Holds either an error or a value; when an error is set, equality, hashing and toString ignore
 * the value.
 */
package unnamed;

import java.util.Objects;

public final class ValueOrError {
    public final DetailMessage error;
    public final Object value;

    public ValueOrError(DetailMessage error, Object value) {
        this.error = error;
        this.value = value;
    }


    /**
     * Two instances are equal when both lack an error and their values are equal, or when both
     * have equal errors whatever their values.
     */
    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ValueOrError)) {
            return false;
        }
        ValueOrError other = (ValueOrError) object;
        boolean error = this.error == null;
        return error == (other.error == null) && (this.error == null ? Objects.equals(this.value, other.value) : Objects.equals(this.error, other.error));
    }


    /**
     * Hashing null in place of the value when an error is set keeps the hashes of equal objects
     * equal.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(this.error, this.error == null ? this.value : null);
    }

    @Override
    public final String toString() {
        ToStringHelper helper = ToStringHelper.of(this);
        DetailMessage error = this.error;
        if (error == null) {
            helper.add(this.value, "value");
        } else {
            helper.add(error, "error");
        }
        return helper.toString();
    }
}
