package unnamed;

/**
 * The box's own system state from the core's getBoxSystemStatus: state (0 booting, 1 running,
 * 2 needs attention, 3 upgrading, -1 unknown), subState (the exception reason; 1 is a locked data
 * disk) and message, a text the box gave ("" when none).
 */
public final class BoxSystemStatus {
    public final int state;
    public final int subState;
    public final String message;

    public BoxSystemStatus(int state, int subState, String message) {
        this.state = state;
        this.subState = subState;
        this.message = message;
    }

    public BoxSystemStatus(int state, int subState) {
        this(state, subState, "");
    }
}
