package unnamed;

/**
 * A name resolution outcome being put together: the addresses or error, the attributes (none by
 * default) and the service config (none by default); it becomes a ResolverResult.
 */
public final class ResolutionOutcome {
    public ValueOrError value;
    public TransportAttributes attributes = new TransportAttributes();
    public Object config;

    public static ResolutionOutcome newBuilder() {
        return new ResolutionOutcome();
    }
}
