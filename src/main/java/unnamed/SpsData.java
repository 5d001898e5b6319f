package unnamed;

/**
 * What an H.264 sequence parameter set says: profile, constraint flags and level (the codec
 * string's parts), the bit depths, the frame crop in pixels and the frame size after cropping,
 * and the pixel aspect ratio.
 */
public final class SpsData {
    public final int profileIdc;
    public final int constraintsFlagsAndReservedZero2Bits;
    public final int levelIdc;
    public final int bitDepthLumaMinus8;
    /** Bit depth of chroma samples minus 8. */
    public final int bitdepthChroma;
    public final int width;
    public final int height;
    public final int cropLeft;
    public final int cropRight;
    public final int cropTop;
    public final int cropBottom;
    public final float pixelWidthHeightRatio;

    public SpsData(int profileIdc, int constraintsFlagsAndReservedZero2Bits, int levelIdc, int bitDepthLumaMinus8, int bitdepthChroma, int width, int height, int cropLeft, int cropRight, int cropTop, int cropBottom, float pixelWidthHeightRatio) {
        this.profileIdc = profileIdc;
        this.constraintsFlagsAndReservedZero2Bits = constraintsFlagsAndReservedZero2Bits;
        this.levelIdc = levelIdc;
        this.bitDepthLumaMinus8 = bitDepthLumaMinus8;
        this.bitdepthChroma = bitdepthChroma;
        this.width = width;
        this.height = height;
        this.cropLeft = cropLeft;
        this.cropRight = cropRight;
        this.cropTop = cropTop;
        this.cropBottom = cropBottom;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }
}
