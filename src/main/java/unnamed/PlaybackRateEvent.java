/*
 * Immutable: the speed is fixed when the event is created.
 */
package unnamed;

/** The playback speed changed. */
public final class PlaybackRateEvent implements EngineEvent {
    public final float speed;

    public PlaybackRateEvent(float speed) {
        this.speed = speed;
    }
}
