package unnamed;

/**
 * Where the episode picker opens: the tab (seasonIndex), the index of the marked episode in it
 * (episodeCount), and that episode's id (null when none is marked).
 */
public final class EpisodeSelection {
    public final int seasonIndex;
    public final int episodeCount;
    public final Long episodeId;

    public EpisodeSelection(int seasonIndex, int episodeCount, Long episodeId) {
        this.seasonIndex = seasonIndex;
        this.episodeCount = episodeCount;
        this.episodeId = episodeId;
    }
}
