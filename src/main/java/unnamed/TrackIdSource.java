package unnamed;

/**
 * Hands out track ids for the streams of a container: firstTrackId, then every trackIdIncrement
 * on; formatId is the id as text. The current id may be read only after generateNewId.
 */
public final class TrackIdSource {
    public final int firstTrackId;
    public final int trackIdIncrement;
    public int trackId = Integer.MIN_VALUE;
    public Object formatId;

    public TrackIdSource(int firstTrackId, int trackIdIncrement) {
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
    }

    public void generateNewId() {
        this.trackId = this.trackId == Integer.MIN_VALUE ? this.firstTrackId : this.trackId + this.trackIdIncrement;
        this.formatId = Integer.toString(this.trackId);
    }

    public void checkInitialized() {
        if (this.trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
