package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A byte array read from position up to limit, with big-endian readers unless a name says
 * otherwise. Readers don't check bounds beyond the array's own.
 */
public final class SampleBuffer {
    public byte[] data;
    public int position;
    public int limit;

    public SampleBuffer() {
        this.data = new byte[0];
    }

    public SampleBuffer(byte[] data) {
        this(data, data.length);
    }

    public SampleBuffer(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /**
     * Reads data from the start again, up to limit.
     */
    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        CoreHelpers.checkArgument("position out of range", position >= 0 && position <= limit);
        this.position = position;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    /**
     * Reads an unsigned 32-bit big-endian value; one above Integer.MAX_VALUE throws
     * IllegalStateException.
     */
    public int readUnsignedIntToInt() {
        int value = (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
        if (value < 0) {
            throw new IllegalStateException("Top bit not zero: " + value);
        }
        return value;
    }

    /**
     * Reads an unsigned 32-bit little-endian value, such as the lengths of a Vorbis comment header.
     */
    public long readLittleEndianUnsignedInt() {
        long value = readUnsignedByte();
        value |= (long) readUnsignedByte() << 8;
        value |= (long) readUnsignedByte() << 16;
        return value | (long) readUnsignedByte() << 24;
    }

    public long readLong() {
        long high = ((long) readUnsignedShort() << 16) | readUnsignedShort();
        long low = ((long) readUnsignedShort() << 16) | readUnsignedShort();
        return (high << 32) | low;
    }

    public String readString(int length, Charset charset) {
        String value = new String(data, position, length, charset);
        position += length;
        return value;
    }

    /**
     * Reads a UTF-8 string that ends at a zero byte (consumed, not returned) or at limit. Null
     * when no bytes are left.
     */
    public String readString() {
        if (bytesLeft() == 0) {
            return null;
        }
        int end = position;
        while (end < limit && data[end] != 0) {
            end++;
        }
        String value = new String(data, position, end - position, StandardCharsets.UTF_8);
        position = end < limit ? end + 1 : end;
        return value;
    }
}
