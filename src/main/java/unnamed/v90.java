package unnamed;

/**
 * A downsampling strategy; a request keeps the one it is given under the option key g.
 */
public abstract class v90 {
    public static final w12 g = new w12("image.DownsampleStrategy", null);
}
