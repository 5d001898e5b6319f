/*
 * Holds one mutable value behind the ValueProvider interface. kind records which constructor ran:
 * 0 when given an initial value, 1 when created empty.
 */
package unnamed;

import java.io.Serializable;

public final class ValueHolder implements ValueProvider, Serializable {
  public final int kind;
  public Object value;

  public ValueHolder(Object value) {
    kind = 0;
    this.value = value;
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public final String toString() {
    return String.valueOf(value);
  }

  public ValueHolder() {
    kind = 1;
  }
}
