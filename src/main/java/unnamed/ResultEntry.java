package unnamed;

/**
 * A decoder of one track kind: its name (label), init time in ms, the input format it decodes
 * (value, null while unknown) and whether that format was already logged (cached).
 */
public final class ResultEntry {
    public final String label;
    public final long time;
    public final Object value;
    public final boolean cached;

    public ResultEntry(String label, long time, Object value, boolean cached) {
        this.label = label;
        this.time = time;
        this.value = value;
        this.cached = cached;
    }
}
