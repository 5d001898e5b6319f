package unnamed;

/**
 * A decoder's output buffer: its time, flags (4 end of stream) and whether it is to be skipped;
 * release gives it back to the decoder that made it.
 */
public abstract class OutputBufferBase {
    public long timeUs;
    public int flags;
    public boolean shouldBeSkipped;

    public final void addFlag(int flag) {
        flags |= flag;
    }

    public final boolean isEndOfStream() {
        return (flags & 4) != 0;
    }

    public void clear() {
        timeUs = 0;
        flags = 0;
        shouldBeSkipped = false;
    }

    public abstract void release();
}
