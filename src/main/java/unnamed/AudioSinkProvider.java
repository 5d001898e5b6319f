package unnamed;

import android.content.Context;

/** Makes the audio output an audio renderer writes to. */
public interface AudioSinkProvider {
    AudioSink create(Context context, boolean forceVideoCodec);
}
