package unnamed;

/** A registration on LibraryChangeBus: the version seen when it was made; close unregisters it. */
public final class LibraryChangeSubscription {
    public final long version;
    public final Task unregister;

    public LibraryChangeSubscription(long version, Task unregister) {
        this.version = version;
        this.unregister = unregister;
    }

    public void close() {
        this.unregister.invoke();
    }
}
