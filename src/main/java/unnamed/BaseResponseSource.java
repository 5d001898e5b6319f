package unnamed;

import java.io.IOException;

/**
 * Base of the HTTP/1.1 response body sources: reads from the connection under a timeout of its
 * own, and on an I/O failure marks the connection unusable and ends the body as cut short.
 * setStatus ends the body with HttpStreamCodec.DONE or HttpStreamCodec.CLOSED.
 */
public abstract class BaseResponseSource implements ByteSource {
    public final HttpStreamCodec codec;
    public final ParsedUrl2 url;
    public final DelegatingTimeout timeout;
    public boolean closed;

    public BaseResponseSource(HttpStreamCodec codec, ParsedUrl2 url) {
        this.codec = codec;
        this.url = url;
        this.timeout = new DelegatingTimeout(codec.connection.source.timeout());
    }

    @Override
    public TimeoutPolicy timeout() {
        return this.timeout;
    }

    @Override
    public long read(long byteCount, SinkBuffer sink) throws IOException {
        try {
            return this.codec.connection.source.read(byteCount, sink);
        } catch (IOException e) {
            this.codec.connection.noNewExchanges();
            setStatus(HttpStreamCodec.CLOSED);
            throw e;
        }
    }

    public final void setStatus(int outcome) {
        this.codec.responseBodyComplete(this.timeout, outcome);
    }
}
