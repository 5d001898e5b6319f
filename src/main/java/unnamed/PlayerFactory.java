/*
 * Audio sink provider that returns a new ConfiguredAudioSink for the given context on every create
 * call, passing the same stored config and listener each time.
 */
package unnamed;

import android.content.Context;

public final class PlayerFactory implements AudioSinkProvider {
  public final DispatchingFunction config;
  public final AudioSinkListener callback;

  public PlayerFactory(DispatchingFunction config, AudioSinkListener callback) {
    this.config = config;
    this.callback = callback;
  }

  public AudioSink create(Context context, boolean forceVideoCodec) {
    return new ConfiguredAudioSink(context, this.config, this.callback);
  }
}
