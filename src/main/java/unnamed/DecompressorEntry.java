package unnamed;

/** A message encoding the client knows, and whether it tells the server it accepts it. */
public final class DecompressorEntry {
    public final FrameInfo info;
    public final boolean enabled;

    public DecompressorEntry(FrameInfo info, boolean enabled) {
        this.info = info;
        this.enabled = enabled;
    }
}
