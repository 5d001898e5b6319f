package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * The regular audio renderer on the device's decoders (media3's MediaCodecAudioRenderer): it
 * writes to sink and reports to eventListener on eventHandler.
 */
public final class CodecAudioRenderer extends MediaRenderer {
    public final Context context;
    public final CodecAdapterFactory adapterFactory;
    public final CodecSelector selector;
    public final boolean enableDecoderFallback;
    public final Handler eventHandler;
    public final AudioSinkListener eventListener;
    public final AudioSink sink;

    public CodecAudioRenderer(Context context, CodecAdapterFactory adapterFactory, CodecSelector selector,
            boolean enableDecoderFallback, Handler eventHandler, AudioSinkListener eventListener, AudioSink sink) {
        this.context = context;
        this.adapterFactory = adapterFactory;
        this.selector = selector;
        this.enableDecoderFallback = enableDecoderFallback;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.sink = sink;
    }
}
