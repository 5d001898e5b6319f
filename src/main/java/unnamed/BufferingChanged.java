/*
 * Immutable event carrying one buffering flag that serves as both a player event and an engine
 * event; equality and hash depend only on that flag.
 */
package unnamed;

public final class BufferingChanged implements PlayerEvent, EngineEvent {
  public final boolean buffering;

  public BufferingChanged(boolean buffering) {
    this.buffering = buffering;
  }

  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof BufferingChanged)) return false;
    BufferingChanged that = (BufferingChanged) obj;

    return buffering == that.buffering;
  }

  public int hashCode() {
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so this equals
    // Boolean.hashCode(buffering).
    return buffering ? 1231 : 1237;
  }

  public String toString() {
    return "BufferingChanged(buffering=" + buffering + ")";
  }
}
