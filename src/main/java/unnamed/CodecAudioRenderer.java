// Stand-in for media3's MediaCodecAudioRenderer: it decodes nothing (see CodecRenderer) and writes
// what its decoder gives back to its sink.
package unnamed;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.os.Handler;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * The regular audio renderer on the device's decoders (selector): it writes its decoder's output
 * to sink and reports to eventListener on eventHandler. A failed write is told to eventListener
 * (onAudioSinkError) and raised as error 5002; message 10 gives the sink its audio session.
 */
public final class CodecAudioRenderer extends CodecRenderer {
    public final Context context;
    public final CodecAdapterFactory adapterFactory;
    public final CodecSelector selector;
    public final boolean enableDecoderFallback;
    public final AudioSinkImpl sink;

    public CodecAudioRenderer(Context context, CodecAdapterFactory adapterFactory, CodecSelector selector,
            boolean enableDecoderFallback, Handler eventHandler, AudioSinkListener eventListener, AudioSinkImpl sink) {
        super(1, eventHandler, eventListener);
        this.context = context;
        this.adapterFactory = adapterFactory;
        this.selector = selector;
        this.enableDecoderFallback = enableDecoderFallback;
        this.sink = sink;
    }

    @Override
    protected MediaCodecInfo selectDecoder(Format format) {
        List decoders = selector.getDecoderInfos(format.sampleMimeType);
        return decoders.isEmpty() ? null : (MediaCodecInfo) decoders.get(0);
    }

    @Override
    protected void processOutput(ByteBuffer output) throws ExoPlaybackException {
        try {
            sink.write(output, format);
        } catch (AudioTrackErrorException e) {
            ((AudioSinkListener) eventListener).onAudioSinkError(e);
            throw error(5002, e, 4);
        }
    }

    @Override
    public void disable() {
        super.disable();
        sink.release();
    }

    @Override
    public void handleMessage(int messageType, Object payload) {
        if (messageType == 10) {
            sink.audioSessionId = (Integer) payload;
        }
    }
}
