package unnamed;

/**
 * The format of one media track; sampleMimeType is the MIME type of its samples, for example
 * video/avc or audio/mp4a-latm.
 */
public final class Format {
    public final String sampleMimeType;

    public Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
