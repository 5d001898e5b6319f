package unnamed;

/** A mutable int shared with a lambda or filled in by a callee (Kotlin's IntRef). */
public final class IntHolder {
    public int value;
}
