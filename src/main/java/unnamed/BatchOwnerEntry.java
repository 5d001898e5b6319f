package unnamed;

/** A shared service: its owner tracker, and where its pending output goes once nobody owns it. */
public final class BatchOwnerEntry {
    public final FusionTracker accessor = new FusionTracker(this);
    public final OutputDispatcher dispatcher;

    public BatchOwnerEntry(OutputDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
