package unnamed;

/** Lets data read from a stream be read again from its mark (reset), and frees its buffer (flush). */
public interface StreamRewinder {
    Object reset() throws java.io.IOException;

    void flush();
}
