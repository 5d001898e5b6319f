package unnamed;

/** The call outcomes of one address, counted for outlier ejection as config asks. */
public final class CallTracker {
    public final EjectionConfig config;
    public final CallCounter counter = new CallCounter();

    public CallTracker(EjectionConfig config) {
        this.config = config;
    }
}
