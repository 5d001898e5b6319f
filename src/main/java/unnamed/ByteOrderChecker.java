package unnamed;

import java.io.IOException;
import java.nio.ByteOrder;

/**
 * Rejects a byte order that is neither big- nor little-endian.
 */
public final class ByteOrderChecker {

    private ByteOrderChecker() {
    }

    public static void reportInvalidOrder(ByteOrder byteOrder, String message) throws IOException {
        throw new IOException(message + byteOrder);
    }
}
