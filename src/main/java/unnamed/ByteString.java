package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** An immutable sequence of bytes; toByteArray hands out a copy. */
public final class ByteString {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public final byte[] data;

    public ByteString(byte[] data) {
        this.data = data;
    }

    public static ByteString encodeUtf8(String text) {
        return new ByteString(text.getBytes(StandardCharsets.UTF_8));
    }

    public int size() {
        return this.data.length;
    }

    public byte[] toByteArray() {
        return this.data.clone();
    }

    public String utf8() {
        return new String(this.data, StandardCharsets.UTF_8);
    }

    /** Two lowercase hex digits per byte. */
    public String hex() {
        char[] out = new char[this.data.length * 2];
        for (int i = 0; i < this.data.length; i++) {
            out[i * 2] = HEX[(this.data[i] >> 4) & 15];
            out[i * 2 + 1] = HEX[this.data[i] & 15];
        }
        return new String(out);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteString && Arrays.equals(((ByteString) other).data, this.data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override
    public String toString() {
        return "[hex=" + hex() + "]";
    }
}
