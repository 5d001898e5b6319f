package unnamed;

import java.io.IOException;

/**
 * Reads protocol message fields from the wire: tags, varints, fixed-width numbers,
 * length-delimited strings, bytes and nested messages, with limits for nested lengths. The one
 * reader is ByteArrayCodedReader, over a byte array.
 */
public abstract class CodedInput {
    /** How deep messages and groups may nest before the input is taken as malicious. */
    public static final int RECURSION_LIMIT = 100;

    public int messageDepth;
    public int groupDepth;

    public static CodedInput newInstance(byte[] buffer, int offset, int length, boolean bufferIsImmutable) {
        return new ByteArrayCodedReader(buffer, offset, length, bufferIsImmutable);
    }

    public static int decodeZigZag32(int n) {
        return (n >>> 1) ^ -(n & 1);
    }

    public static long decodeZigZag64(long n) {
        return (n >>> 1) ^ -(n & 1);
    }

    public final void checkRecursionLimit() throws InvalidProtocolBufferException {
        if (messageDepth + groupDepth >= RECURSION_LIMIT) {
            throw InvalidProtocolBufferException.recursionLimitExceeded();
        }
    }

    /** Skips fields up to the end of input or an end-group tag. */
    public final void skipMessage() throws IOException {
        while (true) {
            int tag = readTag();
            if (tag == 0 || !skipField(tag)) {
                return;
            }
        }
    }

    public abstract int readTag() throws IOException;

    public abstract boolean skipField(int tag) throws IOException;

    public abstract void checkLastTagWas(int value) throws InvalidProtocolBufferException;

    public abstract double readDouble() throws IOException;

    public abstract float readFloat() throws IOException;

    public abstract long readUInt64() throws IOException;

    public abstract long readInt64() throws IOException;

    public abstract int readInt32() throws IOException;

    public abstract long readFixed64() throws IOException;

    public abstract int readFixed32() throws IOException;

    public abstract boolean readBool() throws IOException;

    public abstract String readString() throws IOException;

    public abstract String readStringRequireUtf8() throws IOException;

    public abstract void readGroup(int fieldNumber, ProtoMessageBuilder builder, ExtensionRegistry2 extensionRegistry) throws IOException;

    /** Reads a length-delimited message with the given parser. */
    public abstract MessageLite readMessage(Parser parser, ExtensionRegistry2 extensionRegistry) throws IOException;

    /** Reads a length-delimited message into the builder, merging with what it holds. */
    public abstract void mergeMessage(ProtoMessageBuilder builder, ExtensionRegistry2 extensionRegistry) throws IOException;

    public abstract ByteString2 readBytes() throws IOException;

    public abstract int readUInt32() throws IOException;

    public abstract int readEnum() throws IOException;

    public abstract int readSFixed32() throws IOException;

    public abstract long readSFixed64() throws IOException;

    public abstract int readSInt32() throws IOException;

    public abstract long readSInt64() throws IOException;

    public abstract int readRawVarint32() throws IOException;

    /** Limits reading to the next byteLimit bytes; returns the old limit for popLimit. */
    public abstract int pushLimit(int byteLimit) throws InvalidProtocolBufferException;

    public abstract void popLimit(int oldLimit);

    public abstract int getBytesUntilLimit();

    public abstract boolean isAtEnd() throws IOException;

    public abstract int getTotalBytesRead();
}
