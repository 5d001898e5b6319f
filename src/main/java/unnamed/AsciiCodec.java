package unnamed;

import java.util.Base64;

/**
 * Base64 with the standard alphabet and padding: binary gRPC values carried as ASCII text (the
 * payload TypedDelegate.sendRequest puts on the request path; HeaderCodec decodes the same form).
 */
public final class AsciiCodec {
    public static final AsciiCodec INSTANCE = new AsciiCodec();

    private AsciiCodec() {
    }

    public String encodeBytes(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
