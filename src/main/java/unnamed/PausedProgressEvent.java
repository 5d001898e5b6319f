/*
 * A PlayerEvent holding the paused position and duration in milliseconds plus a seekable flag, all
 * fixed at construction.
 */
package unnamed;

/** Position and duration (ms) while paused. */
public final class PausedProgressEvent implements PlayerEvent {
    public final int position;
    public final int duration;
    public final boolean seekable;

    public PausedProgressEvent(int position, int duration, boolean seekable) {
        this.position = position;
        this.duration = duration;
        this.seekable = seekable;
    }
}
