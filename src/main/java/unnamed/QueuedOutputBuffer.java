package unnamed;

/** An output buffer of a BufferedDecoder, given back through its owner on release. */
public final class QueuedOutputBuffer extends SubtitleOutput {
    public OutputReleaser owner;

    @Override
    public void release() {
        owner.release(this);
    }
}
