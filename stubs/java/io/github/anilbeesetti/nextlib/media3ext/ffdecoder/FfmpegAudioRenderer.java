// Stand-in for io.github.anilbeesetti.nextlib.media3ext.ffdecoder.FfmpegAudioRenderer, the FFmpeg
// audio decoder extension's renderer. Its native library cannot load here (see FfmpegLibrary), so
// it takes no format (supportsFormat asks FfmpegLibrary) and decodes nothing; it keeps where it
// would report and write.
package io.github.anilbeesetti.nextlib.media3ext.ffdecoder;

import android.os.Handler;

import unnamed.AudioSink;
import unnamed.AudioSinkListener;
import unnamed.Format;
import unnamed.MediaRenderer;

public final class FfmpegAudioRenderer extends MediaRenderer {
    public final Handler eventHandler;
    public final AudioSinkListener eventListener;
    public final AudioSink sink;

    public FfmpegAudioRenderer(Handler eventHandler, AudioSinkListener eventListener, AudioSink sink) {
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.sink = sink;
    }

    @Override
    public int getTrackType() {
        return 1;
    }

    /** 4 for the formats FfmpegLibrary decodes (none here), else 1 for one of its kind, 0 for others. */
    @Override
    public int supportsFormat(Format format) {
        String mimeType = format.sampleMimeType;
        if (mimeType == null || !mimeType.startsWith("audio/")) {
            return 0;
        }
        return FfmpegLibrary.supportsFormat(mimeType) ? 4 : 1;
    }
}
