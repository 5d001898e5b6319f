package unnamed;

/** Per-call options of a stub. The stubs here use only the defaults: no deadline, no credentials. */
public final class CallOptions {
    public static final CallOptions DEFAULT = new CallOptions();
}
