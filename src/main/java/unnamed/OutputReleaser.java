package unnamed;

/** Gives released output buffers back to a BufferedDecoder's free list (kind 1, the only kind made). */
public final class OutputReleaser {
    public final int kind;
    public final BufferedDecoder decoder;

    public OutputReleaser(int kind, BufferedDecoder decoder) {
        this.kind = kind;
        this.decoder = decoder;
    }

    public void release(SubtitleOutput buffer) {
        buffer.clear();
        decoder.availableOutputBuffers.add(buffer);
    }
}
