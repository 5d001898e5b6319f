/*
 * A stateless PlaybackCommand shared through INSTANCE; the private constructor keeps it the only
 * one.
 */
package unnamed;

/** Pause playback. */
public final class PauseCommand implements PlaybackCommand {
    public static final PauseCommand INSTANCE = new PauseCommand();

    private PauseCommand() {
    }
}
