package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the decoders a codec renderer may use for a format (media3's MediaCodecSelector);
 * DEFAULT takes the device's decoders (MediaCodecList) as they are listed.
 */
public class CodecSelector {
    public static final CodecSelector DEFAULT = new CodecSelector();

    /** The device's decoders of mimeType (MediaCodecInfo), in the order the device lists them. */
    public List getDecoderInfos(String mimeType) {
        List decoders = new ArrayList();
        if (mimeType == null) {
            return decoders;
        }
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    decoders.add(info);
                    break;
                }
            }
        }
        return decoders;
    }
}
