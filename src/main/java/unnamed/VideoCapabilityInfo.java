package unnamed;

/** A video decoder's limits for one type: bitrates, the size alignments and the sizes. */
public final class VideoCapabilityInfo {
    public final CodecRange bitrateRange;
    public final int widthAlignment;
    public final int heightAlignment;
    public final CodecRange supportedWidths;
    public final CodecRange supportedHeights;

    public VideoCapabilityInfo(CodecRange bitrateRange, int widthAlignment, int heightAlignment,
            CodecRange supportedWidths, CodecRange supportedHeights) {
        this.bitrateRange = bitrateRange;
        this.widthAlignment = widthAlignment;
        this.heightAlignment = heightAlignment;
        this.supportedWidths = supportedWidths;
        this.supportedHeights = supportedHeights;
    }
}
