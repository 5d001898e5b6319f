package unnamed;

/**
 * The parts of a track Format the decoder log prints. -1 marks an unknown value. Format carries
 * no color information in this player, so colorTransfer stays -1 and hdrStaticInfo false.
 */
public final class TrackFormat {
    public final String mimeType;
    public final String codecs;
    public final int bitrate;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int channelCount;
    public final int sampleRate;
    public final int drmType;
    public final int colorTransfer = -1;
    public final boolean hdrStaticInfo = false;

    public TrackFormat(Format format) {
        this.mimeType = format.sampleMimeType;
        this.codecs = format.codecs;
        this.bitrate = format.bitrate;
        this.width = format.width;
        this.height = format.height;
        this.frameRate = format.frameRate;
        this.channelCount = format.channelCount;
        this.sampleRate = format.sampleRate;
        this.drmType = format.cryptoType;
    }

    /** The value as text, or "-" when unknown (-1). */
    public static String format(int value) {
        return value != -1 ? String.valueOf(value) : "-";
    }
}
