package unnamed;

/** The player a callback object reports for. */
public final class PlayerCallbacks {
    public final EnginePlayer player;

    public PlayerCallbacks(EnginePlayer player) {
        this.player = player;
    }
}
