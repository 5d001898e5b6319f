package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * One decoder of the device as the decoder choice (DispatchingCallback kind 20) tries it: its name
 * and the platform's MediaCodecInfo, whose capabilities say which formats it takes.
 */
public final class ErrorContext {
    public final String name;
    public final MediaCodecInfo codecInfo;

    public ErrorContext(MediaCodecInfo codecInfo) {
        this.name = codecInfo.getName();
        this.codecInfo = codecInfo;
    }

    /**
     * The decoder's capabilities for mimeType (matched ignoring case), or null when it does not
     * decode that type.
     */
    public MediaCodecInfo.CodecCapabilities capabilitiesFor(String mimeType) {
        for (String type : this.codecInfo.getSupportedTypes()) {
            if (type.equalsIgnoreCase(mimeType)) {
                return this.codecInfo.getCapabilitiesForType(type);
            }
        }
        return null;
    }

    /**
     * The hardware decoders MediaCodecList lists for mimeType among the codecs for regular
     * playback, in the list's order. Hardware is the platform's flag from API 29 and the decoder's
     * name before (CodecFormatter.classifyDecoder).
     */
    public static List hardwareDecoders(String mimeType) {
        List found = new ArrayList<>();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            FrameworkCodecFlags flags = Build.VERSION.SDK_INT >= 29 ? FrameworkCodecFlags.read(info) : null;
            DecoderClassification classification = CodecFormatter.classifyDecoder(info.getName(), mimeType,
                    Build.VERSION.SDK_INT, flags != null ? Boolean.valueOf(flags.hardwareAccelerated) : null,
                    flags != null ? Boolean.valueOf(flags.softwareOnly) : null);
            ErrorContext decoder = new ErrorContext(info);
            if (classification.level == CodecSupportLevel.HARDWARE && decoder.capabilitiesFor(mimeType) != null) {
                found.add(decoder);
            }
        }
        return found;
    }
}
