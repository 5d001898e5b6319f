/*
 * Receives AudioTrack stream events and acts only when the event comes from the track the owner's
 * engine currently holds. Data requests and tear-downs both call H() on the engine's sink, but
 * only when a sink is set and the engine is playing. The end of presentation only sets the
 * engine's ended flag.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioStreamListener extends AudioTrack.StreamEventCallback {
    public final AudioOwner owner;

    public AudioStreamListener(AudioOwner audioOwner) {
        this.owner = audioOwner;
    }

    @Override // android.media.AudioTrack.StreamEventCallback
    public final void onDataRequest(AudioTrack audioTrack, int i) {
        // Events from any track other than owner.engine.audioTrack are dropped, so a replaced
        // track cannot signal the engine.
        if (!audioTrack.equals(this.owner.engine.audioTrack)) {
            return;
        }
        AudioEngine audioEngine = this.owner.engine;
        DataRequestListener sink = audioEngine.sink;
        if (sink != null && audioEngine.playing) {
            sink.H();
        }
    }

    @Override // android.media.AudioTrack.StreamEventCallback
    public final void onPresentationEnded(AudioTrack audioTrack) {
        if (!audioTrack.equals(this.owner.engine.audioTrack)) {
            return;
        }
        this.owner.engine.ended = true;
    }

    @Override // android.media.AudioTrack.StreamEventCallback
    public final void onTearDown(AudioTrack audioTrack) {
        if (!audioTrack.equals(this.owner.engine.audioTrack)) {
            return;
        }
        AudioEngine audioEngine = this.owner.engine;
        DataRequestListener sink = audioEngine.sink;
        if (sink != null && audioEngine.playing) {
            sink.H();
        }
    }
}
