package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Where a media item's data is: its URI and MIME type (null to infer it), DRM settings, the
 * stream keys to play, side-loaded subtitles, an app tag and, for images, how long to show them
 * (-9223372036854775807 when not an image).
 */
public final class LocalPlaybackConfig {
    public final Uri uri;
    public final String mimeType;
    public final Object drmConfiguration;
    public final List streamKeys;
    public final ImmutableList2 subtitleConfigs;
    public final Object tag;
    public final long imageDurationMs;

    public LocalPlaybackConfig(Uri uri, String mimeType, Object drmConfiguration, List streamKeys, ImmutableList2 subtitleConfigs, Object tag, long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.drmConfiguration = drmConfiguration;
        this.streamKeys = streamKeys;
        this.subtitleConfigs = subtitleConfigs;
        this.tag = tag;
        this.imageDurationMs = imageDurationMs;
    }
}
