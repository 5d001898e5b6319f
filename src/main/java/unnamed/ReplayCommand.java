package unnamed;

/** Play the finished item again. */
public final class ReplayCommand implements PlaybackCommand {
    public static final ReplayCommand INSTANCE = new ReplayCommand();

    private ReplayCommand() {
    }
}
