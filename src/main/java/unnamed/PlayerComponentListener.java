package unnamed;

/** Takes the renderers' events for one player and records them on it. */
public final class PlayerComponentListener {
    public final EnginePlayer player;

    public PlayerComponentListener(EnginePlayer player) {
        this.player = player;
    }
}
