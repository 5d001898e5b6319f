package unnamed;

/**
 * A downsampling strategy; a request keeps the one it is given under the option key g.
 */
public abstract class DownsampleStrategy {
    public static final Option g = new Option("image.DownsampleStrategy", null);
}
