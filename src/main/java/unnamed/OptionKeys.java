package unnamed;

/**
 * Option keys that the decoders read.
 */
public final class OptionKeys {
    /**
     * True decodes a GIF as a still image: the GIF decoders then decline it.
     */
    public static final w12 disableGifDecoding = new w12("image.gif.DisableAnimation", Boolean.FALSE);

    private OptionKeys() {
    }
}
