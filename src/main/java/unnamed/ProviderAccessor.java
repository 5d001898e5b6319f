package unnamed;

/** Reads a found provider's priority; kind 3 reads a ChannelProvider's (the one kind used). */
public final class ProviderAccessor {
    public final int kind;

    public ProviderAccessor(int kind) {
        this.kind = kind;
    }

    public int priorityOf(Object provider) {
        return ((ChannelProvider) provider).priority();
    }
}
