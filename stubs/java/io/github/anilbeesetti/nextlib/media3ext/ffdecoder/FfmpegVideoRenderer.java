// Stand-in for io.github.anilbeesetti.nextlib.media3ext.ffdecoder.FfmpegVideoRenderer, the FFmpeg
// video decoder extension's renderer. Its native library cannot load here (see FfmpegLibrary), so
// it decodes no format; it keeps where it would report.
package io.github.anilbeesetti.nextlib.media3ext.ffdecoder;

import android.os.Handler;

import unnamed.MediaRenderer;
import unnamed.PlayerHolder;

public final class FfmpegVideoRenderer extends MediaRenderer {
    public final Handler eventHandler;
    public final PlayerHolder eventListener;

    public FfmpegVideoRenderer(Handler eventHandler, PlayerHolder eventListener) {
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }
}
