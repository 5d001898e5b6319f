package unnamed;

/** The media became ready to play for the first time in this load: its duration (ms) and the player's window state. */
public final class ReadyEvent implements EngineEvent {
    public final int durationMs;
    public final Object windowState;

    public ReadyEvent(int durationMs, Object windowState) {
        this.durationMs = durationMs;
        this.windowState = windowState;
    }
}
