package unnamed;

import android.media.MediaCodecInfo;

/**
 * The device's list of media codecs and the feature checks made on them, as PlatformCompatAdapter
 * reads them from MediaCodecList.
 */
public interface CodecListSource {
    int getCodecCount();

    MediaCodecInfo getCodecInfo(int index);

    boolean isSecurePlaybackAvc(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isFormatSupported(String feature, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isDisabled();
}
