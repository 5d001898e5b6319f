package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * The settings of a CodecVideoRenderer, set field by field; built is set once a renderer was
 * made from them (a builder builds once).
 */
public final class VideoRendererBuilder {
    public final Context context;
    public CodecAdapterFactory adapterFactory;
    public CodecSelector codecSelector;
    public long joiningTimeMs;
    public Handler eventHandler;
    public PlayerHolder eventListener;
    public int droppedFrameLimit;
    public boolean decoderFallback;
    public boolean built;

    public VideoRendererBuilder(Context context) {
        this.context = context;
    }
}
