package unnamed;

/** The image track renderer (media3's ImageRenderer), on the decoders of decoderFactory. */
public final class ImageRenderer extends MediaRenderer {
    public final CodecAdapterFactory decoderFactory;

    public ImageRenderer(CodecAdapterFactory decoderFactory) {
        this.decoderFactory = decoderFactory;
    }

    @Override
    public int getTrackType() {
        return 4;
    }
}
