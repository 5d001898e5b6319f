package unnamed;

/**
 * One chunk of an outgoing message: the bytes written so far in buffer, with room for remaining
 * more before the next chunk is needed.
 */
public final class BufferChunk {
    public final SinkBuffer buffer;
    public int remaining;
    public int written;

    public BufferChunk(SinkBuffer buffer, int capacity) {
        this.buffer = buffer;
        this.remaining = capacity;
    }

    public void write(byte[] bytes, int offset, int count) {
        buffer.write(bytes, offset, count);
        remaining -= count;
        written += count;
    }
}
