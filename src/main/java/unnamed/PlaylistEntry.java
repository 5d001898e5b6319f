package unnamed;

/** One item of the playlist that came with an open request: its index, title and poster. */
public final class PlaylistEntry {
    public final int index;
    public final String title;
    public final String posterUrl;

    public PlaylistEntry(int index, String title, String posterUrl) {
        this.index = index;
        this.title = title;
        this.posterUrl = posterUrl;
    }
}
