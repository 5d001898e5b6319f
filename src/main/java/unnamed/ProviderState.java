package unnamed;

/**
 * The state object a StateProvider hands out. It declares no members.
 */
public final class ProviderState {
}
