package unnamed;

/** The size of the video being played, in pixels, kept under its short name. */
public final class j53 {
    public final int width;
    public final int height;

    public j53(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
