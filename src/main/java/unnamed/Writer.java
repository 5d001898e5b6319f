package unnamed;

/**
 * A ChainedBuffer read step that throws no IOException (ByteBufferCodec kinds 27 and 28, the
 * buffer's readByteOp and readBytesOp). writeValue moves length bytes of segment into value at
 * offset and returns what the next step is handed: the byte read, or the offset past the bytes
 * copied.
 */
public interface Writer extends ReadOperation {
    int writeValue(ReadableBuffer segment, int length, Object value, int offset);

    @Override
    default int apply(ReadableBuffer segment, int length, Object target, int value) {
        return writeValue(segment, length, target, value);
    }
}
