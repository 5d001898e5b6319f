package unnamed;

/** One registration in a ProviderList: the key, its provider and the neighbours in insertion order. */
public final class ProviderEntry {
    public final String key;
    public final SavedStateProvider provider;
    public ProviderEntry next;
    public ProviderEntry prev;

    public ProviderEntry(String key, SavedStateProvider provider) {
        this.key = key;
        this.provider = provider;
    }
}
