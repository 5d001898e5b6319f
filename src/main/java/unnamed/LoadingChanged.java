/*
 * Immutable engine event carrying one loading flag; equality and hash depend only on that flag.
 */
package unnamed;

public final class LoadingChanged implements EngineEvent {
  public final boolean loading;

  public LoadingChanged(boolean loading) {
    this.loading = loading;
  }

  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof LoadingChanged)) return false;
    LoadingChanged that = (LoadingChanged) obj;

    return loading == that.loading;
  }

  public int hashCode() {
    // Same values Boolean.hashCode uses, so this equals Boolean.hashCode(loading).
    return loading ? 1231 : 1237;
  }

  public String toString() {
    return "LoadingChanged(loading=" + loading + ")";
  }
}
