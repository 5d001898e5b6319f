/*
 * Singleton marker value that prints as "Auto"; any two instances compare equal and share one
 * fixed hash code.
 */
package unnamed;

public final class AutoSelection extends CollectionUtils2 {
  public static final AutoSelection INSTANCE = new AutoSelection();

  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof AutoSelection)) return false;

    return true;
  }

  public int hashCode() {
    return -1656938819;
  }

  public String toString() {
    return "Auto";
  }
}
