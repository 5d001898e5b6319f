package unnamed;

/** An extension known to a registry: its field and, for message extensions, a default instance. */
public final class CachedResponse {
    public final FieldDescriptor descriptor;
    public final Message defaultInstance;

    public CachedResponse(FieldDescriptor descriptor, Message defaultInstance) {
        this.descriptor = descriptor;
        this.defaultInstance = defaultInstance;
    }
}
