package unnamed;

import java.nio.charset.StandardCharsets;

/** Byte-array tests for header names. */
public final class ByteArrays {
    /** The suffix of metadata names whose values are binary and sent base64-encoded. */
    public static final byte[] MARKER = "-bin".getBytes(StandardCharsets.US_ASCII);

    /** Whether name ends with suffix. */
    public static boolean matches(byte[] name, byte[] suffix) {
        int start = name.length - suffix.length;
        if (start < 0) {
            return false;
        }
        for (int i = 0; i < suffix.length; i++) {
            if (name[start + i] != suffix[i]) {
                return false;
            }
        }
        return true;
    }
}
