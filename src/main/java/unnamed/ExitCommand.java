package unnamed;

/** Stop playback and close the player. */
public final class ExitCommand implements PlaybackCommand {
    public static final ExitCommand INSTANCE = new ExitCommand();

    private ExitCommand() {
    }
}
