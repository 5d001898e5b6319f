package unnamed;

import android.content.Context;

/** An audio output made for a context with the player's settings (config), reporting to listener. */
public final class ConfiguredAudioSink implements AudioSink {
    public final Context context;
    public final DispatchingFunction config;
    public final AudioSinkListener listener;

    public ConfiguredAudioSink(Context context, DispatchingFunction config, AudioSinkListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }
}
