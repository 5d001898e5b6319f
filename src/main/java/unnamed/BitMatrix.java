package unnamed;

/**
 * A width x height grid of cells (a QR code's modules), one byte per cell, indexed bytes[y][x].
 * MediaUtils.computeRunPenalty scores its runs of equal cells.
 */
public final class BitMatrix {
    public final int width;
    public final int height;
    public final byte[][] bytes;

    public BitMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        this.bytes = new byte[height][width];
    }
}
