/*
 * Wraps a byte array as a byte string whose contents run from getOffset() for size() bytes, and
 * every read, hash, decode, UTF-8 check and coded input or output uses that same window. The array
 * is kept as given, not copied. substring returns a BoundedByteArrayString that shares the array
 * and starts at a shifted offset. equals first rules out different types, sizes and cached hashes,
 * then compares the bytes.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;

public class ByteArrayString extends ByteString2 {

    private static final long serialVersionUID = 1L;

    /**
     * The backing array, stored by reference, so changes the caller later makes to it show through
     * this string.
     */
    public final byte[] bytes;

    public ByteArrayString(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException();
        }
        this.bytes = bytes;
    }

    @Override
    public final int partialHash(int h, int length) {
        int end = getOffset() + length;
        for (int i = getOffset(); i < end; i++) {
            h = h * 31 + bytes[i];
        }
        return h;
    }

    @Override
    public int size() {
        return bytes.length;
    }

    /**
     * Always 0 here, so the window is the whole array; each method below adds this offset, so an
     * override moves all of them together.
     */
    public int getOffset() {
        return 0;
    }

    @Override
    public byte byteAt(int index) {
        // Indexes the array directly; an index outside it throws ArrayIndexOutOfBoundsException.
        return bytes[index];
    }

    @Override
    public byte byteAtFast(int index) {
        return bytes[index];
    }

    @Override
    public final ByteString2 substring(int beginIndex, int endIndex) {
        // checkRange validates the bounds and yields the length. An empty range returns the shared
        // EMPTY. substring(2,5) on an offset of 0 gives a view at offset 2 with length 3.
        int l = ByteString2.checkRange(beginIndex, endIndex, size());
        if (l == 0) {
            return ByteString2.EMPTY;
        }
        return new BoundedByteArrayString(bytes, getOffset() + beginIndex, l);
    }

    @Override
    public final String decodeString(Charset charset) {
        return new String(bytes, getOffset(), size(), charset);
    }

    @Override
    public final boolean isValidUtf8() {
        int offset = getOffset();
        int endIndex = offset + size();
        // The whole window counts as valid UTF-8 only when the checker returns 0.
        return Utf8Util.INSTANCE.partialIsValidUtf8(bytes, offset, endIndex) == 0;
    }

    @Override
    public final CodedInput newCodedInput() {
        return CodedInput.newInstance(bytes, getOffset(), size(), true);
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) throws IOException {
        codedOutput.write(bytes, getOffset(), size());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any object that is not a ByteString2, or that has a different size, is unequal.
        if (!(obj instanceof ByteString2) || size() != ((ByteString2) obj).size()) {
            return false;
        }
        // Two empty byte strings are equal whatever their backing storage.
        if (size() == 0) {
            return true;
        }
        if (!(obj instanceof ByteArrayString)) {
            // Other ByteString2 kinds are compared by their own equals, which receives this
            // string.
            return obj.equals(this);
        }
        ByteArrayString other = (ByteArrayString) obj;
        // Differing cached hashes mean differing contents; 0 means not yet computed.
        if (this.hash != 0 && other.hash != 0 && this.hash != other.hash) {
            return false;
        }
        int thisSize = size();
        if (thisSize > other.size()) {
            throw new IllegalArgumentException("Length too large: " + thisSize + size());
        }
        if (thisSize > other.size()) {
            throw new IllegalArgumentException("Ran off end of other: 0, " + thisSize + ", " + other.size());
        }
        byte[] otherBytes = other.bytes;
        int endIndex = getOffset() + thisSize;
        int thisOffset = getOffset();
        int otherOffset = other.getOffset();
        // j and otherOffset move together, with j advanced at the end of the body, so byte k of
        // this window is compared with byte k of the other's window.
        for (int j = thisOffset; j < endIndex; otherOffset++) {
            if (this.bytes[j] != otherBytes[otherOffset]) {
                return false;
            }
            j++;
        }
        return true;
    }
}
