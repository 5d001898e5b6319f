package unnamed;

/**
 * An input format waiting for the next decoder of its track kind; cached means it was already
 * logged with an earlier decoder.
 */
public final class SnapshotState {
    public final Object value;
    public final boolean cached;

    public SnapshotState(Object value, boolean cached) {
        this.value = value;
        this.cached = cached;
    }
}
