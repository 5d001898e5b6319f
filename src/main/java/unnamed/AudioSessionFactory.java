package unnamed;

import android.content.Context;
import android.media.AudioManager;

/** The system audio service of a context, which hands out new audio session ids. */
public final class AudioSessionFactory {
    private AudioSessionFactory() {
    }

    public static AudioManager create(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
