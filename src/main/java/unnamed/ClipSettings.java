package unnamed;

/**
 * The part of a media item to play: from startPositionUs to endPositionUs (Long.MIN_VALUE for the
 * end of the media).
 */
public final class ClipSettings {
    public final long startPositionUs;
    public final long endPositionUs;

    public ClipSettings(ClippingConfigBuilder builder) {
        this.startPositionUs = builder.startPositionUs;
        this.endPositionUs = builder.endPositionUs;
    }
}
