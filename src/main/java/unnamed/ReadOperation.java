package unnamed;

import java.io.IOException;

/**
 * One read step of a ChainedBuffer over length bytes of one segment; value is carried from step
 * to step and returned. ByteBufferCodec (through Writer) and BitmapTarget are the steps.
 */
public interface ReadOperation {
    int apply(ReadableBuffer segment, int length, Object target, int value) throws IOException;
}
