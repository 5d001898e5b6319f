package unnamed;

/** Says whether a found provider can be used; kind 8 asks a ChannelProvider (the one kind used). */
public final class ProviderFilter {
    public final int kind;

    public ProviderFilter(int kind) {
        this.kind = kind;
    }

    public boolean accepts(Object provider) {
        return ((ChannelProvider) provider).isAvailable();
    }
}
