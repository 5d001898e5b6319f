package unnamed;

/**
 * Chooses the decoders a codec renderer may use for a format (media3's MediaCodecSelector);
 * DEFAULT takes the device's decoders as they are listed. The player core decodes nothing, so no
 * renderer asks it.
 */
public class CodecSelector {
    public static final CodecSelector DEFAULT = new CodecSelector();
}
