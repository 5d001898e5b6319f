package unnamed;

/** The saved-state providers by key, as a linked list kept in registration order. */
public final class ProviderList {
    public ProviderEntry head;
    public ProviderEntry tail;
    public int size;
}
