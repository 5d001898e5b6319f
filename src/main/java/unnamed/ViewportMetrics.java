package unnamed;

/**
 * The player's logical screen: the real size in pixels, the scale to a 1920x1080 layout, the
 * density that gives it and the resulting size in dp.
 */
public final class ViewportMetrics {
    public final int widthPixels;
    public final int heightPixels;
    public final float scale;
    public final int densityDpi;
    public final int widthDp;
    public final int heightDp;
    public final int smallestWidthDp;

    public ViewportMetrics(int widthPixels, int heightPixels, float scale, int densityDpi, int widthDp, int heightDp,
            int smallestWidthDp) {
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
        this.scale = scale;
        this.densityDpi = densityDpi;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.smallestWidthDp = smallestWidthDp;
    }
}
