package unnamed;

import java.nio.ByteBuffer;

/**
 * Rewinds a ByteBuffer by setting its position back to 0.
 */
public final class BufferRewinder implements Rewinder {
    public final int kind;
    public final ByteBuffer buffer;

    public BufferRewinder(int kind, ByteBuffer buffer) {
        this.kind = kind;
        this.buffer = buffer;
    }

    @Override
    public Object rewindAndGet() {
        buffer.position(0);
        return buffer;
    }
}
