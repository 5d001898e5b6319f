package unnamed;

/** The engine's subtitle choice of one track, by its id (see SubtitleOff). */
public final class SubtitleTrackChoice extends CollectionUtils2 {
    public final String id;

    public SubtitleTrackChoice(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SubtitleTrackChoice && id.equals(((SubtitleTrackChoice) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Track(" + id + ")";
    }
}
