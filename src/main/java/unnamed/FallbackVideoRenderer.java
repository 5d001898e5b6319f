// Stand-in for the app's fallback video renderer (a media3 MediaCodecVideoRenderer subclass): it
// decodes nothing (see CodecRenderer) and takes a format the way the app's renderer chooses it.
package unnamed;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.os.Handler;

import java.util.List;

/**
 * A video renderer on the decoders selector keeps: the hardware one (hardware true) that goes
 * ahead of the regular codec renderer, or the forced software one. It gives up the formats
 * skipFormat (a format predicate) holds for to the renderers after it.
 */
public final class FallbackVideoRenderer extends CodecRenderer {
    public final Context context;
    public final CodecSelector selector;
    public final boolean enableDecoderFallback;
    public final boolean hardware;
    public final Transform skipFormat;

    public FallbackVideoRenderer(Context context, CodecSelector selector, boolean enableDecoderFallback,
            Handler eventHandler, PlayerHolder eventListener, boolean hardware, Transform skipFormat) {
        super(2, eventHandler, eventListener);
        this.context = context;
        this.selector = selector;
        this.enableDecoderFallback = enableDecoderFallback;
        this.hardware = hardware;
        this.skipFormat = skipFormat;
    }

    @Override
    protected MediaCodecInfo selectDecoder(Format format) {
        if ((Boolean) skipFormat.invoke(format)) {
            return null;
        }
        List decoders = selector.getDecoderInfos(format.sampleMimeType);
        return decoders.isEmpty() ? null : (MediaCodecInfo) decoders.get(0);
    }
}
