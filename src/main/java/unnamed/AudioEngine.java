package unnamed;

import android.media.AudioTrack;

/**
 * The audio output: the AudioTrack it writes to, the listener (sink) asked for more data, whether
 * it is playing and whether its stream has ended.
 */
public final class AudioEngine {
    public AudioTrack audioTrack;
    public DataRequestListener sink;
    public boolean playing;
    public boolean ended;
}
