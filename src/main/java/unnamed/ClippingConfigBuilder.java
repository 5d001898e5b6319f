package unnamed;

/**
 * Builds a ClipSettings; by default the whole media.
 */
public final class ClippingConfigBuilder {
    public long startPositionUs;
    public long endPositionUs = Long.MIN_VALUE;

    public ClipSettings build() {
        return new ClipSettings(this);
    }
}
