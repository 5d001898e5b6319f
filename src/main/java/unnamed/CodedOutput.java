/*
 * Writes protocol message fields into a fixed slice of a byte array, from offset up to offset plus
 * length. The static compute*Size methods give the exact byte count each field will take, so a
 * caller can size the buffer first; the write methods then advance position, and checkNoSpaceLeft
 * confirms both agreed. A write that does not fit throws IOException. Varints are written as
 * seven-bit groups, lowest first, each with a high continuation bit; fixed-width numbers are
 * little-endian.
 */
package unnamed;

import java.io.IOException;

/**
 * Writes protocol message fields to a byte array sized with the compute*Size methods: tags,
 * varints, little-endian fixed-width numbers and length-delimited strings, bytes and messages.
 */
public final class CodedOutput {
    /**
     * A wire type fills the low three bits of a tag, below the field number, as writeTag builds
     * it.
     */
    public static final int WIRETYPE_VARINT = 0;
    public static final int WIRETYPE_FIXED64 = 1;
    public static final int WIRETYPE_LENGTH_DELIMITED = 2;
    public static final int WIRETYPE_START_GROUP = 3;
    public static final int WIRETYPE_END_GROUP = 4;
    public static final int WIRETYPE_FIXED32 = 5;

    public final byte[] buffer;
    public final int limit;
    public int position;

    public CodedOutput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        // limit is an exclusive index into the whole array, so position and limit both count from
        // the array's start, not from offset.
        this.limit = offset + length;
    }

    /** Fails when bytes remain unwritten, meaning the computed size and the writes disagree. */
    public void checkNoSpaceLeft() {
        if (position != limit) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
    }

    public static int computeTagSize(int fieldNumber) {
        // The wire type fits in the three low bits, so only the field number sets the tag's
        // length: field 15 gives 120, one byte; field 16 gives 128, two bytes.
        return computeUInt32SizeNoTag(fieldNumber << 3);
    }

    public static int computeUInt32SizeNoTag(int value) {
        // Each test asks whether any bit above the first 7, 14, 21 or 28 is set, one step per
        // varint byte: 300 has a bit above 7 but none above 14, so it takes 2 bytes; a negative
        // int reaches 5.
        if ((value & (~0 << 7)) == 0) {
            return 1;
        }
        if ((value & (~0 << 14)) == 0) {
            return 2;
        }
        if ((value & (~0 << 21)) == 0) {
            return 3;
        }
        if ((value & (~0 << 28)) == 0) {
            return 4;
        }
        return 5;
    }

    public static int computeUInt64SizeNoTag(long value) {
        int n = 1;
        // The unsigned shift ends the loop for negative values too, which take all 10 groups.
        while ((value & ~0x7FL) != 0L) {
            value >>>= 7;
            n++;
        }
        return n;
    }

    /** A negative int32 is sign-extended to ten bytes on the wire. */
    public static int computeInt32SizeNoTag(int value) {
        // This matches writeInt32NoTag, which writes negatives through writeRawVarint64.
        return value >= 0 ? computeUInt32SizeNoTag(value) : 10;
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeInt32SizeNoTag(value);
    }

    public static int computeEnumSize(int fieldNumber, int value) {
        // Enums go on the wire as int32, so a negative enum value also takes 10 bytes plus its
        // tag.
        return computeInt32Size(fieldNumber, value);
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeUInt64SizeNoTag(value);
    }

    public static int computeBoolSize(int fieldNumber) {
        return computeTagSize(fieldNumber) + 1;
    }

    public static int computeDoubleSize(int fieldNumber) {
        return computeTagSize(fieldNumber) + 8;
    }

    public static int computeLengthDelimitedFieldSize(int length) {
        return computeUInt32SizeNoTag(length) + length;
    }

    public static int computeStringSizeNoTag(String value) {
        // The length counts UTF-8 bytes, not chars: a one-char string of a two-byte character
        // sizes to 1 + 2 = 3.
        return computeLengthDelimitedFieldSize(value.getBytes(CharsetUtil.UTF_8).length);
    }

    public static int computeBytesSizeNoTag(ByteString2 value) {
        return computeLengthDelimitedFieldSize(value.size());
    }

    public static int computeBytesSize(int fieldNumber, ByteString2 value) {
        return computeTagSize(fieldNumber) + computeBytesSizeNoTag(value);
    }

    public static int computeMessageSize(int fieldNumber, MessageLite value) {
        return computeTagSize(fieldNumber) + computeLengthDelimitedFieldSize(value.getSerializedSize());
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        writeRawVarint32((fieldNumber << 3) | wireType);
    }

    public void writeInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeInt32NoTag(value);
    }

    public void writeInt32NoTag(int value) throws IOException {
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64(value);
        }
    }

    public void writeInt64(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeRawVarint64(value);
    }

    public void writeBool(int fieldNumber, boolean value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeRawByte(value ? 1 : 0);
    }

    public void writeDouble(int fieldNumber, double value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_FIXED64);
        writeRawLittleEndian64(Double.doubleToRawLongBits(value));
    }

    public void writeString(int fieldNumber, String value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        // Encoding once makes the length prefix equal the bytes written after it.
        byte[] bytes = value.getBytes(CharsetUtil.UTF_8);
        writeRawVarint32(bytes.length);
        write(bytes, 0, bytes.length);
    }

    public void writeBytes(int fieldNumber, ByteString2 value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        writeRawVarint32(value.size());
        value.writeTo(this);
    }

    public void writeMessage(int fieldNumber, MessageLite value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        // The prefix must equal what writeTo then writes, or the reader's limits and
        // checkNoSpaceLeft disagree.
        writeRawVarint32(value.getSerializedSize());
        value.writeTo(this);
    }

    public void writeRawByte(int value) throws IOException {
        if (position == limit) {
            throw outOfSpace();
        }
        buffer[position++] = (byte) value;
    }

    public void write(byte[] value, int offset, int length) throws IOException {
        // Space is checked before copying, so a failed write leaves position unchanged.
        if (length > limit - position) {
            throw outOfSpace();
        }
        System.arraycopy(value, offset, buffer, position, length);
        position += length;
    }

    public void writeRawVarint32(int value) throws IOException {
        // Example: 300 writes 0xAC (its low seven bits, 0x2C, plus the continuation bit), then 2.
        while ((value & ~0x7F) != 0) {
            writeRawByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte(value);
    }

    public void writeRawVarint64(long value) throws IOException {
        while ((value & ~0x7FL) != 0L) {
            // Casting before masking keeps just the low seven bits of the long.
            writeRawByte(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    public void writeRawLittleEndian32(int value) throws IOException {
        for (int i = 0; i < 4; i++) {
            // writeRawByte keeps only the low eight bits, so the sign bits from the arithmetic
            // shift never reach the buffer.
            writeRawByte(value >> (8 * i));
        }
    }

    public void writeRawLittleEndian64(long value) throws IOException {
        for (int i = 0; i < 8; i++) {
            writeRawByte((int) (value >> (8 * i)));
        }
    }

    private IOException outOfSpace() {
        return new IOException("CodedOutputStream was writing to a flat byte array and ran out of space.");
    }
}
