package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;

import java.util.HashSet;

/**
 * Keeps the audio codecs in use under the system's loudness control (API 35): codecs are
 * registered while alive, and the control is made again for each audio session id.
 */
public final class CodecLifecycleListener {
    private final HashSet<MediaCodec> codecs = new HashSet<>();
    private LoudnessCodecController controller;

    public void register(MediaCodec codec) {
        if (codecs.add(codec) && controller != null) {
            controller.addMediaCodec(codec);
        }
    }

    public void unregister(MediaCodec codec) {
        if (codecs.remove(codec) && controller != null) {
            controller.removeMediaCodec(codec);
        }
    }

    public void onSessionId(int sessionId) {
        if (controller != null) {
            controller.close();
        }
        controller = LoudnessCodecController.create(sessionId);
        for (MediaCodec codec : codecs) {
            controller.addMediaCodec(codec);
        }
    }
}
