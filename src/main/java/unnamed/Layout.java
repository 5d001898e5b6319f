package unnamed;

/**
 * Pixel bounds of a scrolled row worked out by CoreHelpers.computeRowBounds for a scroll offset.
 */
public final class Layout {
    public final int offset;
    public final int start;
    public final int end;
    public final int height;
    public final int position;
    public final int spacing;
    public final int extent;

    public Layout(int offset, int start, int end, int height, int position, int spacing, int extent) {
        this.offset = offset;
        this.start = start;
        this.end = end;
        this.height = height;
        this.position = position;
        this.spacing = spacing;
        this.extent = extent;
    }
}
