package unnamed;

/** Makes the tracers that count a subchannel's call outcomes into callTracker. */
public final class TrackingSource {
    public final CallTracker callTracker;

    public TrackingSource(CallTracker callTracker) {
        this.callTracker = callTracker;
    }
}
