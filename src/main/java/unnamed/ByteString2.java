package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * Immutable bytes of a bytes or string field. The one kind is ByteArrayString (whole array), with
 * BoundedByteArrayString for a slice of one.
 */
public abstract class ByteString2 implements ByteSequence, Serializable {
    public static final ByteArrayString EMPTY = new ByteArrayString(CharsetUtil.EMPTY_BYTE_ARRAY);

    /** Cached hashCode; 0 means not computed yet. */
    public int hash;

    /** Copies bytes[offset, offset + size) into a new ByteArrayString. */
    public static ByteArrayString copyFrom(byte[] bytes, int offset, int size) {
        checkRange(offset, offset + size, bytes.length);
        byte[] copy = new byte[size];
        System.arraycopy(bytes, offset, copy, 0, size);
        return new ByteArrayString(copy);
    }

    /** Checks 0 <= begin <= end <= size and returns end - begin. */
    public static int checkRange(int beginIndex, int endIndex, int size) {
        int length = endIndex - beginIndex;
        if ((beginIndex | endIndex | length | (size - endIndex)) < 0) {
            if (beginIndex < 0) {
                throw new IndexOutOfBoundsException("Beginning index: " + beginIndex + " < 0");
            }
            if (endIndex < beginIndex) {
                throw new IndexOutOfBoundsException("Beginning index larger than ending index: " + beginIndex + ", " + endIndex);
            }
            throw new IndexOutOfBoundsException("End index: " + endIndex + " >= " + size);
        }
        return length;
    }

    @Override
    public abstract byte byteAt(int index);

    @Override
    public abstract int size();

    /** byteAt without a range check. */
    public abstract byte byteAtFast(int index);

    public abstract ByteString2 substring(int beginIndex, int endIndex);

    public abstract String decodeString(Charset charset);

    public abstract boolean isValidUtf8();

    public abstract CodedInput newCodedInput();

    public abstract void writeTo(CodedOutput output) throws IOException;

    /** Folds length bytes into h as h * 31 + byte. */
    public abstract int partialHash(int h, int length);

    public final String toStringUtf8() {
        return size() == 0 ? "" : decodeString(CharsetUtil.UTF_8);
    }

    @Override
    public final int hashCode() {
        int h = hash;
        if (h == 0) {
            int size = size();
            h = partialHash(size, size);
            if (h == 0) {
                h = 1;
            }
            hash = h;
        }
        return h;
    }
}
