// Stand-in for io.github.anilbeesetti.nextlib.media3ext.ffdecoder.FfmpegVideoRenderer, the FFmpeg
// video decoder extension's renderer. Its native library cannot load here (see FfmpegLibrary), so
// it takes no format (supportsFormat asks FfmpegLibrary) and decodes nothing; it keeps where it
// would report.
package io.github.anilbeesetti.nextlib.media3ext.ffdecoder;

import android.os.Handler;

import unnamed.Format;
import unnamed.MediaRenderer;
import unnamed.PlayerHolder;

public final class FfmpegVideoRenderer extends MediaRenderer {
    public final Handler eventHandler;
    public final PlayerHolder eventListener;

    public FfmpegVideoRenderer(Handler eventHandler, PlayerHolder eventListener) {
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    public int getTrackType() {
        return 2;
    }

    /** 4 for the formats FfmpegLibrary decodes (none here), else 1 for one of its kind, 0 for others. */
    @Override
    public int supportsFormat(Format format) {
        String mimeType = format.sampleMimeType;
        if (mimeType == null || !mimeType.startsWith("video/")) {
            return 0;
        }
        return FfmpegLibrary.supportsFormat(mimeType) ? 4 : 1;
    }
}
