/*
 * Holds the state of one stream, shared between the connection's reader, which calls
 * receiveHeaders, receiveData and receiveRstStream, and the caller's threads, which wait in
 * takeHeaders, read through Source and write through Sink. Every shared field is read and changed
 * under the stream's own monitor, and each change that could end a wait is followed by notifyAll.
 * The first error code recorded is kept, and the stream leaves the connection's map once it is
 * reset or both directions are finished. Read bytes are acknowledged with WINDOW_UPDATEs, both per
 * stream and per connection, once half the local window is unacknowledged.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayDeque;

/**
 * One HTTP/2 stream of a connection: response headers arrive in a queue (takeHeaders), response
 * data in a buffer read through source, and request data leaves through sink as DATA frames
 * within the send window (window, grown by the peer's WINDOW_UPDATEs). A reset from either side
 * ends it with an ErrorCode; readTimeout bounds waiting for the peer.
 */
public final class Http2Stream {
    public final int id;
    public final Http2Connection connection;
    /**
     * Starts from peerSettings.size() and loses each frame's length in emitFrame; writers block
     * while it is zero or below.
     */
    public long window;
    public final StreamTimeout readTimeout = new StreamTimeout(this);
    public final Source source;
    public final Sink sink;
    /**
     * Header blocks in arrival order; takeHeaders removes from the front.
     */
    private final ArrayDeque<Headers> headersQueue = new ArrayDeque<>();
    /**
     * Bytes handed out by Source.read, and how many of them a stream WINDOW_UPDATE has already
     * returned; the difference is what the peer still waits for.
     */
    private long readBytesTotal;
    private long readBytesAcknowledged;
    /**
     * Null until a reset; once set it stays, so closeInternal and receiveRstStream ignore later
     * codes.
     */
    public ErrorCode errorCode;
    public IOException errorException;

    /**
     * The connection passes !out as outFinished, so a request without data starts with its sending
     * side finished; the receive buffer may hold at most the local window.
     */
    public Http2Stream(int id, Http2Connection connection, boolean outFinished, boolean inFinished) {
        this.id = id;
        this.connection = connection;
        this.window = connection.peerSettings.size();
        this.source = new Source(connection.okHttpSettings.size());
        this.sink = new Sink();
        this.source.finished = inFinished;
        this.sink.finished = outFinished;
    }

    /** Odd ids are the streams this client opened. */
    public boolean isLocallyInitiated() {
        return (this.id & 1) == 1;
    }

    /** Waits for the next block of response headers; throws once the stream was reset. */
    public synchronized Headers takeHeaders() throws IOException {
        this.readTimeout.enter();
        try {
            // Loops until headers arrive or the stream is reset, so a spurious wakeup just waits
            // again.
            while (this.headersQueue.isEmpty() && this.errorCode == null) {
                waitForIo();
            }
        } finally {
            this.readTimeout.throwIfTimedOut();
        }
        // Headers queued before a reset are still handed out; only an empty queue turns into the
        // error.
        if (!this.headersQueue.isEmpty()) {
            return this.headersQueue.removeFirst();
        }
        // errorException is set only by close with a cause; otherwise the message names the code.
        throw this.errorException != null ? this.errorException : new IOException("stream was reset: " + this.errorCode);
    }

    /** Resets the stream with errorCode now, on the caller's thread. */
    public void close(ErrorCode errorCode, IOException cause) {
        // False when already reset or finished both ways, so RST_STREAM goes out at most once from
        // close and closeLater together.
        if (!closeInternal(errorCode, cause)) {
            return;
        }
        try {
            // Written on the caller's thread; the IOException is rethrown unchecked, since close
            // declares none.
            this.connection.writer.rstStream(this.id, errorCode);
        } catch (IOException e) {
            throw Util.<RuntimeException>sneakyThrow(e);
        }
    }

    /** Resets the stream with errorCode from the connection's task queue. */
    public void closeLater(ErrorCode errorCode) {
        if (closeInternal(errorCode, null)) {
            // The same reset, but its frame is queued on the connection's task runner, so the
            // caller does not write it.
            this.connection.writeSynResetLater(this.id, errorCode);
        }
    }

    /**
     * The error is recorded under the stream's lock, while removeStream runs after it is released;
     * removeStream also wakes writeData waiters, which then see the stream missing and throw
     * "stream closed".
     */
    private boolean closeInternal(ErrorCode errorCode, IOException cause) {
        synchronized (this) {
            if (this.errorCode != null || (this.source.finished && this.sink.finished)) {
                return false;
            }
            this.errorCode = errorCode;
            this.errorException = cause;
            notifyAll();
        }
        this.connection.removeStream(this.id);
        return true;
    }

    /**
     * An empty header block is not queued but can still carry END_STREAM; the stream is removed
     * after the lock is released, as in closeInternal.
     */
    public void receiveHeaders(Headers headers, boolean inFinished) {
        boolean done;
        synchronized (this) {
            if (headers.size() > 0) {
                this.headersQueue.add(headers);
            }
            if (inFinished) {
                this.source.finished = true;
            }
            done = this.source.finished && this.sink.finished;
            notifyAll();
        }
        if (done) {
            this.connection.removeStream(this.id);
        }
    }

    /** Takes length bytes of a DATA frame from the connection into the read buffer. */
    public void receiveData(BufferedByteSource in, int length) throws IOException {
        boolean overflow;
        synchronized (this) {
            // For example, with 16777216 allowed and 16777000 buffered, a 300-byte frame overflows
            // and the stream is reset with FLOW_CONTROL_ERROR.
            overflow = this.source.buffer.size + length > this.source.maxBufferSize;
        }
        if (overflow) {
            // The frame's bytes are skipped so the next read starts at the following frame.
            in.skip(length);
            closeLater(ErrorCode.FLOW_CONTROL_ERROR);
            return;
        }
        // Read outside the lock, so a waiting Source.read does not hold it while bytes come off
        // the wire.
        byte[] data = in.readByteArray(length);
        synchronized (this) {
            if (this.source.closed) {
                // Nobody will read these bytes; give the window back at once.
                this.connection.updateConnectionFlowControl(length);
                return;
            }
            this.source.buffer.write(data, 0, length);
            notifyAll();
        }
    }

    /**
     * A reset from the peer: only the first code is kept and waiters wake to see it; nothing is
     * written and the stream stays in the map.
     */
    public synchronized void receiveRstStream(ErrorCode errorCode) {
        if (this.errorCode == null) {
            this.errorCode = errorCode;
            notifyAll();
        }
    }

    /**
     * Callers must hold the stream's monitor; an interrupt is restored on the thread and surfaces
     * as InterruptedIOException.
     */
    private void waitForIo() throws InterruptedIOException {
        try {
            wait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException();
        }
    }

    /** The response data: read waits for bytes, and acknowledges what was read to the peer. */
    public final class Source implements ByteSource {
        public final SinkBuffer buffer = new SinkBuffer();
        public final long maxBufferSize;
        /**
         * finished means the peer sent END_STREAM; closed means the reader closed this source.
         */
        public boolean finished;
        public boolean closed;

        Source(long maxBufferSize) {
            this.maxBufferSize = maxBufferSize;
        }

        @Override
        public long read(long byteCount, SinkBuffer sink) throws IOException {
            long read;
            synchronized (Http2Stream.this) {
                readTimeout.enter();
                try {
                    // Waits until data arrives, the peer finishes, this source is closed or the
                    // stream is reset.
                    while (this.buffer.size == 0L && !this.finished && !this.closed && errorCode == null) {
                        waitForIo();
                    }
                } finally {
                    readTimeout.throwIfTimedOut();
                }
                if (this.closed) {
                    throw new IOException("stream closed");
                }
                // A reset before END_STREAM is an error; a stream that finished, even if reset
                // afterwards, just reports the end with -1.
                if (this.buffer.size == 0L) {
                    if (errorCode != null && !this.finished) {
                        throw errorException != null ? errorException : new IOException("stream was reset: " + errorCode);
                    }
                    return -1L;
                }
                read = this.buffer.read(byteCount, sink);
                readBytesTotal += read;
                long unacknowledged = readBytesTotal - readBytesAcknowledged;
                // With a local window of 16777216, once 8388608 read bytes are unacknowledged a
                // WINDOW_UPDATE for that amount is queued and all read bytes count as
                // acknowledged; none is sent after a reset.
                if (errorCode == null && unacknowledged >= connection.okHttpSettings.size() / 2) {
                    connection.writeWindowUpdateLater(id, unacknowledged);
                    readBytesAcknowledged = readBytesTotal;
                }
            }
            // The same bytes go into the connection's own count, outside the stream's lock.
            connection.updateConnectionFlowControl(read);
            return read;
        }

        @Override
        public TimeoutPolicy timeout() {
            return readTimeout;
        }

        /** Closing before the end cancels the stream. */
        @Override
        public void close() {
            long dropped;
            boolean cancel;
            synchronized (Http2Stream.this) {
                this.closed = true;
                // Dropped bytes are credited to the connection only; a waiting read wakes and
                // throws "stream closed".
                dropped = this.buffer.size;
                this.buffer.clear();
                // Only a stream the peer has not finished and nobody has reset is cancelled.
                cancel = !this.finished && errorCode == null;
                Http2Stream.this.notifyAll();
            }
            if (dropped > 0L) {
                connection.updateConnectionFlowControl(dropped);
            }
            if (cancel) {
                closeLater(ErrorCode.CANCEL);
            }
        }
    }

    /** The request data: sent as DATA frames within the stream's and the connection's windows. */
    public final class Sink implements StreamWriter {
        /**
         * Request bytes not yet handed to the connection.
         */
        private final SinkBuffer buffer = new SinkBuffer();
        public boolean finished;
        public boolean closed;

        @Override
        public void write(long byteCount, SinkBuffer source) {
            this.buffer.write(byteCount, source);
            // Each emitFrame sends as much of the buffer as the window allows, so the loop runs
            // again only when the window cut a send short; less than 16384 bytes waits for flush
            // or close.
            while (this.buffer.size >= 16384L) {
                emitFrame(false);
            }
        }

        private void emitFrame(boolean outFinished) {
            long toWrite;
            try {
                synchronized (Http2Stream.this) {
                    // A reset ends the wait and is thrown, instead of waiting for a window that
                    // will not grow.
                    while (window <= 0L && errorCode == null) {
                        waitForIo();
                    }
                    if (errorCode != null) {
                        throw errorException != null ? errorException : new IOException("stream was reset: " + errorCode);
                    }
                    // For example, a window of 10000 with 40000 buffered sends 10000 now and
                    // leaves the window at 0 for the next call.
                    toWrite = Math.min(window, this.buffer.size);
                    window -= toWrite;
                }
                // END_STREAM is set only when this send takes the whole buffer; writeData further
                // splits it by the connection window and frame size.
                connection.writeData(id, outFinished && toWrite == this.buffer.size, this.buffer, toWrite);
            } catch (IOException e) {
                // Rethrown unchecked because these overrides declare no IOException.
                throw Util.<RuntimeException>sneakyThrow(e);
            }
        }

        @Override
        public void flush() {
            // May block on the window until everything buffered is sent.
            while (this.buffer.size > 0L) {
                emitFrame(false);
            }
            try {
                connection.frameSink.flush();
            } catch (IOException e) {
                throw Util.<RuntimeException>sneakyThrow(e);
            }
        }

        @Override
        public TimeoutPolicy source() {
            return readTimeout;
        }

        /** Sends what is left with END_STREAM. */
        @Override
        public void close() {
            boolean reset;
            synchronized (Http2Stream.this) {
                // A second close returns at once.
                if (this.closed) {
                    return;
                }
                this.closed = true;
                reset = errorCode != null;
            }
            // Buffered data goes out with END_STREAM on its last piece; an empty buffer gets an
            // empty DATA frame with END_STREAM unless the stream was reset, in which case nothing
            // is sent.
            if (!this.finished) {
                if (this.buffer.size > 0L) {
                    while (this.buffer.size > 0L) {
                        emitFrame(true);
                    }
                } else if (!reset) {
                    try {
                        connection.writeData(id, true, this.buffer, 0L);
                    } catch (IOException e) {
                        throw Util.<RuntimeException>sneakyThrow(e);
                    }
                }
            }
            boolean done;
            synchronized (Http2Stream.this) {
                // The sending side counts as finished even after a reset; if the peer also
                // finished, the stream leaves the connection.
                this.finished = true;
                done = source.finished;
            }
            try {
                connection.frameSink.flush();
            } catch (IOException e) {
                throw Util.<RuntimeException>sneakyThrow(e);
            }
            if (done) {
                connection.removeStream(id);
            }
        }
    }
}
