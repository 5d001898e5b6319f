package unnamed;

/** Counts a channel's finished calls by outcome; CloseCallRunnable adds one per closed call. */
public final class CallTracer {
    public final LongCounter callsSucceeded = new LongAdderCounter();
    public final LongCounter callsFailed = new LongAdderCounter();
}
