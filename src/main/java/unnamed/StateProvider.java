package unnamed;

/**
 * Something that hands out its own ProviderState, the same instance on every call.
 */
public interface StateProvider {
    ProviderState getState();
}
