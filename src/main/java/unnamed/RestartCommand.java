package unnamed;

/** Seek to the start and play. */
public final class RestartCommand implements PlaybackCommand {
    public static final RestartCommand INSTANCE = new RestartCommand();

    private RestartCommand() {
    }
}
