// Stand-in for the app's Dolby Vision video renderer (a media3 MediaCodecVideoRenderer subclass):
// it decodes nothing (see CodecRenderer) and takes a format the way the app's renderer chooses it.
package unnamed;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.os.Handler;

import java.util.List;

/**
 * The video renderer that plays Dolby Vision streams on the device's Dolby Vision decoder when
 * shouldProbe (a format predicate, DispatchingCallback kind 17) says so; its decoder is given the
 * format the player's dolbyVisionFormat (kind 19) makes of the stream's. Other streams go to the
 * renderers after it.
 */
public final class DolbyVisionRenderer extends CodecRenderer {
    public final Context context;
    public final CodecSelector selector;
    public final Transform shouldProbe;

    public DolbyVisionRenderer(Context context, CodecSelector selector, Handler eventHandler, PlayerHolder eventListener,
            Transform shouldProbe) {
        super(2, eventHandler, eventListener);
        this.context = context;
        this.selector = selector;
        this.shouldProbe = shouldProbe;
    }

    @Override
    protected MediaCodecInfo selectDecoder(Format format) {
        if (!((Boolean) shouldProbe.invoke(format))) {
            return null;
        }
        List decoders = selector.getDecoderInfos("video/dolby-vision");
        return decoders.isEmpty() ? null : (MediaCodecInfo) decoders.get(0);
    }

    @Override
    protected Format decoderInputFormat(Format format) {
        return (Format) player().dolbyVisionFormat.invoke(format);
    }
}
