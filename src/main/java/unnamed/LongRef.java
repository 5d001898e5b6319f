package unnamed;

/** A mutable long shared with a lambda or filled in by a callee (Kotlin's LongRef). */
public final class LongRef {
    public long value;
}
