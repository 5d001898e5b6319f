package unnamed;

/** Show the "press back again to exit" toast until the elapsedRealtime deadline untilMs. */
public final class ExitToastCommand implements PlaybackCommand {
    public final long untilMs;

    public ExitToastCommand(long untilMs) {
        this.untilMs = untilMs;
    }
}
