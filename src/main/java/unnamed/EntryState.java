package unnamed;

/**
 * What the decoder log knows about one track kind: the running decoder (pending) and an input
 * format not yet matched to a decoder (snapshot).
 */
public final class EntryState {
    public ResultEntry pending;
    public SnapshotState snapshot;

    /**
     * A new input format. When the running decoder is kept (reused) for it, the decoder is
     * returned with the new format to be logged; otherwise the format waits for the next decoder.
     */
    public ResultEntry update(Object format, Boolean reused, String decoderName) {
        if (Boolean.TRUE.equals(reused) && pending != null && pending.label.equalsIgnoreCase(StringUtils.trim(decoderName).toString())) {
            pending = new ResultEntry(pending.label, pending.time, format, false);
            return pending;
        }
        snapshot = new SnapshotState(format, false);
        return null;
    }

    /**
     * On release: the running decoder with the format that arrived after it started, when its
     * own format was never known; else null.
     */
    public ResultEntry takeEntry() {
        if (pending == null || pending.value != null || snapshot == null) {
            return null;
        }
        return new ResultEntry(pending.label, pending.time, snapshot.value, false);
    }
}
