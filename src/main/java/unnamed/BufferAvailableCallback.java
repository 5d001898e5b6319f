package unnamed;

/** Told by a CodecAdapter that supports callbacks when codec buffers become free. */
public interface BufferAvailableCallback {
}
