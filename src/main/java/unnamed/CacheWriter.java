package unnamed;

/**
 * What a disk cache put writes: data, written by encoder with options.
 */
public final class CacheWriter {
    public final Encoder encoder;
    public final Object data;
    public final LoadOptions options;

    public CacheWriter(Encoder encoder, Object data, LoadOptions options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }
}
