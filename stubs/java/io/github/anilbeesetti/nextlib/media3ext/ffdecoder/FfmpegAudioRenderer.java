// Stand-in for io.github.anilbeesetti.nextlib.media3ext.ffdecoder.FfmpegAudioRenderer, the FFmpeg
// audio decoder extension's renderer. Its native library cannot load here (see FfmpegLibrary), so
// it decodes no format; it keeps where it would report and write.
package io.github.anilbeesetti.nextlib.media3ext.ffdecoder;

import android.os.Handler;

import unnamed.AudioSink;
import unnamed.AudioSinkListener;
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
}
