package unnamed;

/** An episode in the episode picker with the number it is listed under. */
public final class NumberedEpisode {
    public final MediaInfo info;
    public final int number;

    public NumberedEpisode(MediaInfo info, int number) {
        this.info = info;
        this.number = number;
    }
}
