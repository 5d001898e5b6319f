package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The read steps of ChainedBuffer, by kind: 0 reads one byte, 1 skips, 2 copies into the byte
 * array target at offset value (returning the next offset), 3 writes to the OutputStream target.
 */
public final class BufferOp implements ReadOperation {
    public final int kind;

    public BufferOp(int kind) {
        this.kind = kind;
    }

    @Override
    public int apply(ReadableBuffer segment, int length, Object target, int value) throws IOException {
        switch (kind) {
            case 0:
                return segment.readByte();
            case 1:
                segment.skip(length);
                return 0;
            case 2:
                segment.readInto((byte[]) target, value, length);
                return value + length;
            default:
                segment.writeTo((OutputStream) target, length);
                return 0;
        }
    }
}
