package unnamed;

/**
 * Option keys that the decoders read.
 */
public final class OptionKeys {
    /**
     * True decodes a GIF as a still image: the GIF decoders then decline it.
     */
    public static final Option disableGifDecoding = new Option("image.gif.DisableAnimation", Boolean.FALSE);

    private OptionKeys() {
    }
}
