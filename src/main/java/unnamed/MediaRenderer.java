// Stand-in for media3's Renderer, a renderer of one kind of track as a RenderersProvider builds
// them. Renderers and a device's decoders are not rebuilt: the player core (EnginePlayer) asks the
// audio and video renderers whether they take a format, enables the one it chooses, hands it the
// clock's position and disables it; what a renderer does then is its stand-in's (CodecRenderer).
package unnamed;

/**
 * A renderer of one kind of track (getTrackType: 1 audio, 2 video, 3 text, 4 image, 5 metadata,
 * 6 camera motion). By default it takes no format, and enabling it, rendering and messages do
 * nothing.
 */
public abstract class MediaRenderer {
    public abstract int getTrackType();

    /** How well it plays format: 4 handled, 1 its kind of track but no way to decode it, 0 not its kind. */
    public int supportsFormat(Format format) {
        return 0;
    }

    /** Starts playing format as the player's renderer index; a renderer error (ExoPlaybackException) when it cannot. */
    public void enable(Format format, int index) throws ExoPlaybackException {
    }

    /** Plays up to positionUs of the player's clock; a renderer error when that fails. */
    public void render(long positionUs) throws ExoPlaybackException {
    }

    /** Stops playing its format and lets go of what playing it took. */
    public void disable() {
    }

    /** Takes a player message (10: the audio session id). */
    public void handleMessage(int messageType, Object payload) {
    }
}
