package unnamed;

/**
 * Pixel sizes of one cast card (NativeMovieCastView), from DefaultHelper.computeLayout: the card's
 * width and height, the square portrait's side, the title and subtitle line heights and their top
 * margins, their text sizes, and the extra line spacing.
 */
public final class SizeSpec {
    public final int width;
    public final int height;
    public final int artSize;
    public final int titleHeight;
    public final int subtitleHeight;
    public final int titleTopMargin;
    public final int subtitleTopMargin;
    public final int titleTextSize;
    public final int subtitleTextSize;
    public final int lineSpacing;

    public SizeSpec(int width, int height, int artSize, int titleHeight, int subtitleHeight, int titleTopMargin,
            int subtitleTopMargin, int titleTextSize, int subtitleTextSize, int lineSpacing) {
        this.width = width;
        this.height = height;
        this.artSize = artSize;
        this.titleHeight = titleHeight;
        this.subtitleHeight = subtitleHeight;
        this.titleTopMargin = titleTopMargin;
        this.subtitleTopMargin = subtitleTopMargin;
        this.titleTextSize = titleTextSize;
        this.subtitleTextSize = subtitleTextSize;
        this.lineSpacing = lineSpacing;
    }
}
