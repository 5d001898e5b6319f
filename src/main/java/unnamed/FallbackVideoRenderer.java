package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * A video renderer on the decoders selector keeps: the hardware one (hardware true) that goes
 * ahead of the regular codec renderer, or the forced software one. It gives up the formats
 * skipFormat (a format predicate) holds for to the renderers after it.
 */
public final class FallbackVideoRenderer extends MediaRenderer {
    public final Context context;
    public final CodecSelector selector;
    public final boolean enableDecoderFallback;
    public final Handler eventHandler;
    public final PlayerHolder eventListener;
    public final boolean hardware;
    public final Transform skipFormat;

    public FallbackVideoRenderer(Context context, CodecSelector selector, boolean enableDecoderFallback,
            Handler eventHandler, PlayerHolder eventListener, boolean hardware, Transform skipFormat) {
        this.context = context;
        this.selector = selector;
        this.enableDecoderFallback = enableDecoderFallback;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.hardware = hardware;
        this.skipFormat = skipFormat;
    }
}
