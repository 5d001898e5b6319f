/*
 * A stateless playback command offered as one shared instance.
 */
package unnamed;

/** Resume playback. */
public final class ResumeCommand implements PlaybackCommand {
    public static final ResumeCommand INSTANCE = new ResumeCommand();

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private ResumeCommand() {
    }
}
