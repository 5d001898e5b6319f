package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads a whole stream into a direct ByteBuffer (ImageDecoder takes a buffer but not a stream).
 */
public final class ByteBufferIo {

    private ByteBufferIo() {
    }

    public static ByteBuffer fromStream(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(16384);
        byte[] buffer = new byte[16384];
        int read;
        while ((read = stream.read(buffer)) >= 0) {
            out.write(buffer, 0, read);
        }
        byte[] bytes = out.toByteArray();
        ByteBuffer result = ByteBuffer.allocateDirect(bytes.length);
        result.put(bytes);
        result.rewind();
        return result;
    }
}
