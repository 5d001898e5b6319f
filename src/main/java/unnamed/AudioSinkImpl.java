// Stand-in for media3's DefaultAudioSink, the audio output of the audio renderers: it writes what
// the renderer hands it to an android.media.AudioTrack (16-bit PCM at the format's rate and
// channels) and reports a failed write as media3 does; it does no processing of its own.
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.nio.ByteBuffer;

/**
 * The audio output made from an AudioSinkBuilder's settings. The first write opens and starts
 * its AudioTrack on audioSessionId (0: the platform's choice); a write the track refuses
 * (a negative result) is thrown as AudioTrackErrorException.
 */
public final class AudioSinkImpl implements AudioSink {
    public final AudioSinkBuilder settings;
    public int audioSessionId;
    private AudioTrack audioTrack;

    public AudioSinkImpl(AudioSinkBuilder settings) {
        this.settings = settings;
    }

    /** Writes buffer's remaining bytes of format's audio. */
    public void write(ByteBuffer buffer, Format format) throws AudioTrackErrorException {
        if (audioTrack == null) {
            int channelMask = format.channelCount == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
            AudioFormat.Builder audioFormat = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setChannelMask(channelMask);
            if (format.sampleRate > 0) {
                audioFormat.setSampleRate(format.sampleRate);
            }
            int bufferSize = AudioTrack.getMinBufferSize(format.sampleRate > 0 ? format.sampleRate : 48000, channelMask,
                    AudioFormat.ENCODING_PCM_16BIT);
            audioTrack = new AudioTrack(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build(), audioFormat.build(), bufferSize,
                    AudioTrack.MODE_STREAM, audioSessionId);
            audioTrack.play();
        }
        int result = audioTrack.write(buffer, buffer.remaining(), AudioTrack.WRITE_NON_BLOCKING);
        if (result < 0) {
            throw new AudioTrackErrorException(result, result == AudioTrack.ERROR_DEAD_OBJECT, format);
        }
    }

    /** Lets go of the AudioTrack; the next write opens a new one. */
    public void release() {
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
    }
}
