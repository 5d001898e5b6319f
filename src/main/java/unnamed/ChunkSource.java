package unnamed;

/** Where a message's outgoing chunks come from: the platform's buffer allocator. */
public final class ChunkSource {
    public final PlatformCompatAdapter platformAdapter;

    public ChunkSource(PlatformCompatAdapter platformAdapter) {
        this.platformAdapter = platformAdapter;
    }
}
