package unnamed;

/**
 * The colour set-up of video frames: colour space, range and transfer function (6 is ST 2084 PQ,
 * 7 is HLG), optional HDR static info, and the luma and chroma bit depths.
 */
public final class EglConfigSpec {
    public final int space;
    public final int range;
    public final int transfer;
    public final byte[] staticInfo;
    public final int primaryBitDepth;
    public final int secondaryBitDepth;

    public EglConfigSpec(int space, int range, int transfer, byte[] staticInfo, int primaryBitDepth, int secondaryBitDepth) {
        this.space = space;
        this.range = range;
        this.transfer = transfer;
        this.staticInfo = staticInfo;
        this.primaryBitDepth = primaryBitDepth;
        this.secondaryBitDepth = secondaryBitDepth;
    }

    /** HDR transfers (PQ and HLG) need OpenGL ES 3. */
    public static boolean isGles3Preferred(EglConfigSpec spec) {
        return spec != null && (spec.transfer == 6 || spec.transfer == 7);
    }

    public EglAttributes createAttributes() {
        return new EglAttributes(this);
    }
}
