package unnamed;

/** Writes one value into a byte sink; returns the offset after what it wrote. */
public interface Writer {
    int writeValue(ByteSink sink, int length, Object value, int offset);
}
