package unnamed;

/** Ask the engine to try hardware video decoding again. */
public final class HardwareRequestCommand implements PlaybackCommand {
    public static final HardwareRequestCommand INSTANCE = new HardwareRequestCommand();

    private HardwareRequestCommand() {
    }
}
