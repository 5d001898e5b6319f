package unnamed;

/**
 * A hardware decoder that failed on a video: the video's MIME type, the decoder's name and the
 * video's size. Two are equal when all four are, so NativeVideoPlayer.hardwareFailures (a set of
 * them) answers whether a decoder already failed on a format (NativeVideoPlayer.hardwareDecoderKey).
 */
public final class HardwareFailure {
    public final String mimeType;
    public final String decoderName;
    public final int width;
    public final int height;

    public HardwareFailure(String mimeType, String decoderName, int width, int height) {
        this.mimeType = mimeType;
        this.decoderName = decoderName;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HardwareFailure)) {
            return false;
        }
        HardwareFailure other = (HardwareFailure) obj;
        return this.mimeType.equals(other.mimeType) && this.decoderName.equals(other.decoderName)
                && this.width == other.width && this.height == other.height;
    }

    @Override
    public int hashCode() {
        return ((this.mimeType.hashCode() * 31 + this.decoderName.hashCode()) * 31 + this.width) * 31 + this.height;
    }
}
