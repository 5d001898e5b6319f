package unnamed;

/**
 * A cursor for editing the bytes of a SinkBuffer in place: after seek(offset), data[start..end)
 * holds the buffer's bytes from offset to its end. A web socket frame's payload is masked this
 * way. close detaches the cursor from the buffer.
 */
public final class MessageBuffer {
    public SinkBuffer buffer;
    public boolean readWrite;
    public long offset = -1L;
    public byte[] data;
    public int start = -1;
    public int end = -1;

    /** Points the cursor at offset; returns the number of bytes from there to the end. */
    public int seek(long offset) {
        Util.checkOffsetAndCount(this.buffer.size, offset, 0L);
        this.offset = offset;
        this.data = this.buffer.data;
        this.start = this.buffer.head + (int) offset;
        this.end = this.buffer.head + (int) this.buffer.size;
        return this.end - this.start;
    }

    /**
     * XORs the bytes under the cursor with key, repeating the key from its first byte: how a web
     * socket frame's payload is masked and unmasked.
     */
    public void mask(byte[] key) {
        for (int i = this.start, k = 0; i < this.end; i++, k++) {
            this.data[i] = (byte) (this.data[i] ^ key[k % key.length]);
        }
    }

    public void close() {
        this.buffer = null;
        this.readWrite = false;
        this.offset = -1L;
        this.data = null;
        this.start = -1;
        this.end = -1;
    }
}
