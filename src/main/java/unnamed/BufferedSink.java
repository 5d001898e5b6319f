package unnamed;

/**
 * A sink that collects writes in buffer and passes them to delegate once 8 KiB or more are
 * waiting, on flush(), and on close(). Write failures of the delegate propagate unchecked.
 */
public final class BufferedSink implements StreamWriter {
    public final SinkBuffer buffer = new SinkBuffer();
    public final StreamWriter delegate;
    public boolean closed;

    public BufferedSink(StreamWriter delegate) {
        this.delegate = delegate;
    }

    @Override
    public void write(long byteCount, SinkBuffer source) {
        checkOpen();
        this.buffer.write(byteCount, source);
        emitCompleteSegments();
    }

    public BufferedSink write(byte[] source) {
        checkOpen();
        this.buffer.write(source, 0, source.length);
        emitCompleteSegments();
        return this;
    }

    public BufferedSink writeByte(int b) {
        checkOpen();
        this.buffer.writeByte(b);
        emitCompleteSegments();
        return this;
    }

    public BufferedSink writeShort(int s) {
        checkOpen();
        this.buffer.writeShort(s);
        emitCompleteSegments();
        return this;
    }

    public BufferedSink writeInt(int i) {
        checkOpen();
        this.buffer.writeInt(i);
        emitCompleteSegments();
        return this;
    }

    public BufferedSink writeUtf8(String text) {
        checkOpen();
        this.buffer.writeUtf8(text);
        emitCompleteSegments();
        return this;
    }

    private void emitCompleteSegments() {
        if (this.buffer.size >= 8192L) {
            this.delegate.write(this.buffer.size, this.buffer);
        }
    }

    @Override
    public void flush() {
        checkOpen();
        if (this.buffer.size > 0L) {
            this.delegate.write(this.buffer.size, this.buffer);
        }
        this.delegate.flush();
    }

    @Override
    public TimeoutPolicy source() {
        return this.delegate.source();
    }

    /** Writes what is buffered, then closes the delegate; the first failure is rethrown. */
    @Override
    public void close() {
        if (this.closed) {
            return;
        }
        Throwable thrown = null;
        try {
            if (this.buffer.size > 0L) {
                this.delegate.write(this.buffer.size, this.buffer);
            }
        } catch (Throwable e) {
            thrown = e;
        }
        try {
            this.delegate.close();
        } catch (Throwable e) {
            if (thrown == null) {
                thrown = e;
            }
        }
        this.closed = true;
        if (thrown != null) {
            throw Util.<RuntimeException>sneakyThrow(thrown);
        }
    }

    private void checkOpen() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
    }
}
