// Stand-in for media3's MediaCodecVideoRenderer: it decodes nothing (see CodecRenderer) and takes
// a format when the device lists a decoder for the format the player chooses to hand it.
package unnamed;

import android.media.MediaCodecInfo;

import java.util.List;

/**
 * The regular video renderer on the device's decoders (settings.codecSelector); its decoder is
 * given the format the player's decoderFormat (DispatchingCallback kind 20) picks for the
 * stream's.
 */
public final class CodecVideoRenderer extends CodecRenderer {
    public final VideoRendererBuilder settings;

    public CodecVideoRenderer(VideoRendererBuilder settings) {
        super(2, settings.eventHandler, settings.eventListener);
        this.settings = settings;
    }

    @Override
    protected MediaCodecInfo selectDecoder(Format format) {
        List decoders = settings.codecSelector.getDecoderInfos(decoderInputFormat(format).sampleMimeType);
        return decoders.isEmpty() ? null : (MediaCodecInfo) decoders.get(0);
    }

    @Override
    protected Format decoderInputFormat(Format format) {
        return (Format) player().decoderFormat.invoke(format);
    }
}
