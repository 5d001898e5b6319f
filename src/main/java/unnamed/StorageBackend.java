package unnamed;

/** Keeps the current call context of each thread; an override class may replace the default. */
public abstract class StorageBackend {
}
