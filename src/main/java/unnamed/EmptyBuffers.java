package unnamed;

/**
 * The shared buffer of no bytes, which ChainedBuffer.takePrefix hands out for a prefix of zero or
 * fewer bytes.
 */
public final class EmptyBuffers {
    public static final ReadableBuffer EMPTY = new ChainedBuffer();

    private EmptyBuffers() {
    }
}
