package unnamed;

/**
 * Screen metrics of the movie screens, designed for 1920x1080 and scaled to the real screen:
 * scale is the ratio, dp turns a design length into pixels, and the other fields are ready pixel
 * sizes of the card grid (MediaUtils works them out from the screen size): the number of columns,
 * the poster (2:3-ish), landscape and genre card sizes, the height of the text block below a card,
 * the gaps between columns and rows, and the padding at the grid's sides.
 */
public final class CastSource {
    public final float scale;
    public final int spanCount;
    public final int posterCardWidth;
    public final int posterCardHeight;
    public final int landscapeCardWidth;
    public final int landscapeCardHeight;
    public final int genreCardWidth;
    public final int genreCardHeight;
    public final int titleHeight;
    public final int infoHeight;
    public final int spacing;
    public final int rowSpacing;
    public final int sidePadding;

    public CastSource(float scale, int spanCount, int posterCardWidth, int posterCardHeight, int landscapeCardWidth, int landscapeCardHeight, int genreCardWidth, int genreCardHeight, int titleHeight, int infoHeight, int spacing, int rowSpacing, int sidePadding) {
        this.scale = scale;
        this.spanCount = spanCount;
        this.posterCardWidth = posterCardWidth;
        this.posterCardHeight = posterCardHeight;
        this.landscapeCardWidth = landscapeCardWidth;
        this.landscapeCardHeight = landscapeCardHeight;
        this.genreCardWidth = genreCardWidth;
        this.genreCardHeight = genreCardHeight;
        this.titleHeight = titleHeight;
        this.infoHeight = infoHeight;
        this.spacing = spacing;
        this.rowSpacing = rowSpacing;
        this.sidePadding = sidePadding;
    }

    /**
     * A copy of source with new values for the fields whose bit (1 << field index, in constructor
     * order) is clear in keep: spanCount (bit 1), the poster card size (bits 2, 3), the genre card
     * size (bits 6, 7) and infoHeight (bit 9). Fields with a set bit keep source's value.
     */
    public static CastSource copy(CastSource source, int spanCount, int posterCardWidth, int posterCardHeight, int genreCardWidth, int genreCardHeight, int infoHeight, int keep) {
        return new CastSource(source.scale,
                (keep & 2) != 0 ? source.spanCount : spanCount,
                (keep & 4) != 0 ? source.posterCardWidth : posterCardWidth,
                (keep & 8) != 0 ? source.posterCardHeight : posterCardHeight,
                source.landscapeCardWidth, source.landscapeCardHeight,
                (keep & 64) != 0 ? source.genreCardWidth : genreCardWidth,
                (keep & 128) != 0 ? source.genreCardHeight : genreCardHeight,
                source.titleHeight,
                (keep & 512) != 0 ? source.infoHeight : infoHeight,
                source.spacing, source.rowSpacing, source.sidePadding);
    }

    /**
     * A design length (any Number) in pixels of this screen, rounded.
     */
    public int dp(Object length) {
        return Math.round(((Number) length).floatValue() * scale);
    }
}
