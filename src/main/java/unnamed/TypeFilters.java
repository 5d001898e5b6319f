package unnamed;

/**
 * Element tests for filtering an error's cause chain: DECODER_INFO keeps decoder failures,
 * VIDEO_DECODER_INFO those of a video decoder.
 */
public final class TypeFilters {
    public static final Transform DECODER_INFO = element -> element instanceof MediaCodecDecoderException;

    public static final Transform VIDEO_DECODER_INFO = element -> {
        if (!(element instanceof MediaCodecDecoderException)) {
            return false;
        }
        FrameworkCodecDescriptor decoder = ((MediaCodecDecoderException) element).errorContext;
        if (decoder == null) {
            return false;
        }
        for (Object type : decoder.supportedTypes) {
            if (MimeTypes.isVideo((String) type)) {
                return true;
            }
        }
        return false;
    };

    private TypeFilters() {
    }
}
