package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset in which cache keys turn their strings into bytes.
 */
public final class KeyEncoding {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private KeyEncoding() {
    }
}
