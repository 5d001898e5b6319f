package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * gRPC metadata: ordered name/value pairs of a call's headers or trailers. Names are lower-case
 * ASCII; values are kept as bytes, already decoded for binary ("-bin") names.
 */
public final class Headers2 {
    /** Alternating name and value bytes. */
    public final ArrayList<byte[]> raw = new ArrayList<>();

    public Headers2() {
    }

    /** Pairs as HeaderCodec.expandCommaValues gives them: names at even indexes, values after. */
    public Headers2(byte[][] pairs) {
        for (byte[] part : pairs) {
            raw.add(part);
        }
    }

    public void put(String name, String value) {
        raw.add(name.getBytes(StandardCharsets.US_ASCII));
        raw.add(value.getBytes(StandardCharsets.US_ASCII));
    }

    /** The last value under name, or null. */
    public String get(String name) {
        byte[] key = name.getBytes(StandardCharsets.US_ASCII);
        String value = null;
        for (int i = 0; i < raw.size(); i += 2) {
            if (Arrays.equals(raw.get(i), key)) {
                value = new String(raw.get(i + 1), StandardCharsets.US_ASCII);
            }
        }
        return value;
    }
}
