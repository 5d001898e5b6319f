package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The body of a response, read once from source. string() and bytes() read it to the end and
 * close it; closing it early gives up the rest (and with it, for HTTP/1, the connection).
 */
public final class ResponseBody implements Closeable {
    public static final ResponseBody EMPTY = new ResponseBody(null, 0L, new BufferedByteSource(new ByteSource() {
        @Override
        public long read(long byteCount, SinkBuffer sink) {
            return -1L;
        }

        @Override
        public TimeoutPolicy timeout() {
            return TimeoutPolicy.NONE;
        }

        @Override
        public void close() {
        }
    }));

    public final MediaType contentType;
    /** -1 when unknown. */
    public final long contentLength;
    public final BufferedByteSource source;

    public ResponseBody(MediaType contentType, long contentLength, BufferedByteSource source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    /** Throws IOException when the body is shorter or longer than its Content-Length. */
    public byte[] bytes() throws IOException {
        byte[] bytes;
        try {
            bytes = this.source.readByteArray();
        } finally {
            close();
        }
        if (this.contentLength != -1L && this.contentLength != bytes.length) {
            throw new IOException("Content-Length (" + this.contentLength + ") and stream length (" + bytes.length + ") disagree");
        }
        return bytes;
    }

    /** The body decoded with the charset of its Content-Type, UTF-8 when none is given. */
    public String string() throws IOException {
        Charset charset = this.contentType != null ? MediaType.charset(this.contentType) : null;
        return new String(bytes(), charset != null ? charset : StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        Util.closeQuietly(this.source);
    }
}
