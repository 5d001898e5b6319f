package unnamed;

import java.util.List;

/** One tab of the episode picker: episode numbers start to end, its label ("1-30") and its numbered episodes. */
public final class EpisodePage {
    public final int start;
    public final int end;
    public final String title;
    public final List episodes;

    public EpisodePage(int start, int end, String title, List episodes) {
        this.start = start;
        this.end = end;
        this.title = title;
        this.episodes = episodes;
    }
}
