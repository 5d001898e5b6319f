package unnamed;

/** The default context storage: one context per thread in a thread-local. */
public final class FallbackStorage extends StorageBackend {
    public final ThreadLocal<Object> current = new ThreadLocal<>();
}
