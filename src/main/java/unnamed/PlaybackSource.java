package unnamed;

/**
 * What the player is asked to play, as MediaUtils.describeSource logs it: the player and item
 * ids, the item's index among total playlist items, the start position in ms and the media URI.
 */
public final class PlaybackSource {
    public final String playerId;
    public final String itemId;
    public final int index;
    public final int total;
    public final int startMs;
    public final String uri;

    public PlaybackSource(String playerId, String itemId, int index, int total, int startMs, String uri) {
        this.playerId = playerId;
        this.itemId = itemId;
        this.index = index;
        this.total = total;
        this.startMs = startMs;
        this.uri = uri;
    }
}
