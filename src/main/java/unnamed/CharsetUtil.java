package unnamed;

import java.nio.charset.Charset;

/**
 * Shared constants and hash helpers of the protocol message code.
 */
public final class CharsetUtil {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private CharsetUtil() {
    }

    /** The hash a generated message mixes in for a bool field. */
    public static int hashBoolean(boolean b) {
        return b ? 1231 : 1237;
    }

    /** The hash a generated message mixes in for a 64-bit field. */
    public static int hashLong(long n) {
        return (int) (n ^ (n >>> 32));
    }
}
