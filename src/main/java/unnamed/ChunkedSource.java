/*
 * Reads an HTTP body sent in chunks: read serves bytes only up to the end of the current chunk,
 * and readChunkSize parses the next size line once that chunk is used up. bytesRemainingInChunk is
 * -1 before the first chunk and then counts down with each read; hasMoreChunks turns false at the
 * zero-size chunk, and read returns -1 from then on.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * A body in chunked transfer coding: hex chunk sizes (extensions after ';' ignored), each chunk
 * followed by CRLF, ended by a zero-size chunk and the trailer lines.
 */
public final class ChunkedSource extends BaseResponseSource {
    private long bytesRemainingInChunk = -1L;
    private boolean hasMoreChunks = true;

    public ChunkedSource(HttpStreamCodec codec, ParsedUrl2 url) {
        super(codec, url);
    }

    @Override
    public long read(long byteCount, SinkBuffer sink) throws IOException {
        if (byteCount < 0L) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        if (!this.hasMoreChunks) {
            return -1L;
        }
        // A value of -1 means no chunk has been read yet and 0 means the current one is used up;
        // both need a new size line.
        if (this.bytesRemainingInChunk == 0L || this.bytesRemainingInChunk == -1L) {
            readChunkSize();
            if (!this.hasMoreChunks) {
                return -1L;
            }
        }
        // Capping at the chunk's remainder keeps a read from running into the CRLF that follows
        // the chunk.
        long read = super.read(Math.min(byteCount, this.bytesRemainingInChunk), sink);
        // The stream ended inside a chunk, so the connection can't be reused.
        if (read == -1L) {
            this.codec.connection.noNewExchanges();
            setStatus(HttpStreamCodec.CLOSED);
            throw new ProtocolException("unexpected end of stream");
        }
        this.bytesRemainingInChunk -= read;
        return read;
    }

    private void readChunkSize() throws IOException {
        BufferedByteSource source = this.codec.connection.source;
        // Every chunk after the first ends with CRLF, which is consumed before the next size line.
        if (this.bytesRemainingInChunk != -1L) {
            source.readUtf8LineStrict(2L);
        }
        String line = source.readUtf8LineStrict(8192L);
        int extension = line.indexOf(';');
        String size = (extension == -1 ? line : line.substring(0, extension)).trim();
        try {
            // For example, "1a;name=x" trims to "1a" and parses as 26.
            this.bytesRemainingInChunk = Long.parseLong(size, 16);
        } catch (NumberFormatException e) {
            // -2 sends a malformed size into the same error as a negative one.
            this.bytesRemainingInChunk = -2L;
        }
        if (this.bytesRemainingInChunk < 0L) {
            throw new ProtocolException("expected chunk size and optional extensions but was \"" + line + "\"");
        }
        if (this.bytesRemainingInChunk == 0L) {
            this.hasMoreChunks = false;
            // Skips trailer lines up to the blank line that ends the body.
            while (!source.readUtf8LineStrict(262144L).isEmpty()) {
            }
            setStatus(HttpStreamCodec.DONE);
        }
    }

    /** Closing before the last chunk drops the rest within 100 ms, or gives up the connection. */
    @Override
    public void close() {
        if (this.closed) {
            return;
        }
        // Only an unfinished body is drained; if draining fails, the connection takes no new
        // exchanges.
        if (this.hasMoreChunks) {
            boolean discarded;
            try {
                discarded = Util.discard(this, 100);
            } catch (IOException e) {
                discarded = false;
            }
            if (!discarded) {
                this.codec.connection.noNewExchanges();
                setStatus(HttpStreamCodec.CLOSED);
            }
        }
        this.closed = true;
    }
}
