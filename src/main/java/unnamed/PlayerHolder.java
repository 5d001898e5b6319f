package unnamed;

/**
 * Ties a player to the video format its output is drawn with; reload hands a changed format to the
 * player.
 */
public final class PlayerHolder {
    public final EnginePlayer player;
    public Format format;

    public PlayerHolder(EnginePlayer player, Format format) {
        this.player = player;
        this.format = format;
    }

    public void reload() {
        player.videoFormat = format;
    }
}
