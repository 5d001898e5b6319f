package unnamed;

/**
 * One thing to play: its id, the clip of it to play, where its data is (null until known), its
 * live settings, its descriptive metadata and how it was asked for.
 */
public final class PlaybackItem {
    public final String mediaId;
    public final ClipSettings clippingConfiguration;
    public final LocalPlaybackConfig localConfiguration;
    public final LiveConfig liveConfiguration;
    public final MediaMetadata mediaMetadata;
    public final RequestInfo requestMetadata;

    public PlaybackItem(String mediaId, ClipSettings clippingConfiguration, LocalPlaybackConfig localConfiguration, LiveConfig liveConfiguration) {
        this(mediaId, clippingConfiguration, localConfiguration, liveConfiguration, MediaMetadata.EMPTY, RequestInfo.EMPTY);
    }

    public PlaybackItem(String mediaId, ClipSettings clippingConfiguration, LocalPlaybackConfig localConfiguration, LiveConfig liveConfiguration, MediaMetadata mediaMetadata, RequestInfo requestMetadata) {
        this.mediaId = mediaId;
        this.clippingConfiguration = clippingConfiguration;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }

    /** A builder holding this item's parts, to make a changed copy. */
    public PlaybackItemBuilder buildUpon() {
        PlaybackItemBuilder builder = new PlaybackItemBuilder();
        builder.mediaId = mediaId;
        builder.clippingConfiguration = clippingConfiguration;
        builder.liveConfiguration = liveConfiguration;
        builder.mediaMetadata = mediaMetadata;
        builder.requestMetadata = requestMetadata;
        LocalPlaybackConfig local = localConfiguration;
        if (local != null) {
            builder.uri = local.uri;
            builder.mimeType = local.mimeType;
            builder.drmConfiguration = local.drmConfiguration;
            builder.streamKeys = local.streamKeys;
            builder.subtitleConfigs = local.subtitleConfigs;
            builder.tag = local.tag;
            builder.imageDurationMs = local.imageDurationMs;
        }
        return builder;
    }
}
