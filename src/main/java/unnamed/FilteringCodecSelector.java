package unnamed;

import android.media.MediaCodecInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The decoders of selector kept by mode: 0 only software decoders (the forced software video
 * renderer), 1 only hardware ones (the hardware video renderer ahead of the regular one), as
 * MediaCodecInfo.isHardwareAccelerated tells them apart.
 */
public final class FilteringCodecSelector extends CodecSelector {
    public final CodecSelector selector;
    public final int mode;

    public FilteringCodecSelector(CodecSelector selector, int mode) {
        this.selector = selector;
        this.mode = mode;
    }

    @Override
    public List getDecoderInfos(String mimeType) {
        List kept = new ArrayList();
        for (Object decoder : selector.getDecoderInfos(mimeType)) {
            if (((MediaCodecInfo) decoder).isHardwareAccelerated() == (mode == 1)) {
                kept.add(decoder);
            }
        }
        return kept;
    }
}
