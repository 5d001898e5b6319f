package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Readable end of a stream: read moves up to byteCount bytes into sink and returns how many, or
 * -1 at the end of the stream.
 */
public interface ByteSource extends Closeable {

    long read(long byteCount, SinkBuffer sink) throws IOException;

    TimeoutPolicy timeout();

    @Override
    void close() throws IOException;
}
