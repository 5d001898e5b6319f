package unnamed;

/** Play the next playlist item, if there is one. */
public final class NextCommand implements PlaybackCommand {
    public static final NextCommand INSTANCE = new NextCommand();

    private NextCommand() {
    }
}
