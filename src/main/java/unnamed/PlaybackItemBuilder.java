package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * A PlaybackItem taken apart to make a changed copy (PlaybackItem.buildUpon): build puts it
 * together again, with a local configuration only when uri is set.
 */
public final class PlaybackItemBuilder {
    public String mediaId;
    public ClipSettings clippingConfiguration;
    public Uri uri;
    public String mimeType;
    public Object drmConfiguration;
    public List streamKeys;
    public ImmutableList2 subtitleConfigs;
    public Object tag;
    public long imageDurationMs;
    public LiveConfig liveConfiguration;
    public MediaMetadata mediaMetadata;
    public RequestInfo requestMetadata;

    public PlaybackItem build() {
        LocalPlaybackConfig local = uri == null ? null
                : new LocalPlaybackConfig(uri, mimeType, drmConfiguration, streamKeys, subtitleConfigs, tag, imageDurationMs);
        return new PlaybackItem(mediaId, clippingConfiguration, local, liveConfiguration, mediaMetadata, requestMetadata);
    }
}
