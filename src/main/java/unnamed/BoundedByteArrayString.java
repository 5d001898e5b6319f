/*
 * Views bytes[offset, offset + length) of an array as a byte string, with indexes counted from
 * offset.
 */
package unnamed;

/**
 * A ByteArrayString over the slice bytes[offset, offset + length) of a shared array.
 */
public final class BoundedByteArrayString extends ByteArrayString {
    private static final long serialVersionUID = 1L;
    public final int offset;
    public final int length;

    public BoundedByteArrayString(byte[] bytes, int offset, int length) {
        super(bytes);
        // Checks the slice fits the array: offset 4 and length 8 need 12 bytes.
        ByteString2.checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public byte byteAt(int index) {
        ByteString2.checkRange(index, index + 1, length);
        return bytes[offset + index];
    }

    @Override
    public byte byteAtFast(int index) {
        // Unlike byteAt, no bounds check against the slice length.
        return bytes[offset + index];
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public int getOffset() {
        return offset;
    }
}
