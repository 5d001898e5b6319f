package unnamed;

/**
 * What one home shelf loads (NativeMovieRepository.loadHome): its id and tab, whether cards carry
 * playback data, the api/media "type" and "category" filters and the page size; or, for the
 * genres shelf, the genre list instead.
 */
public final class SectionSpec {
    public final String id;
    public final HomeSection section;
    public final boolean withPlayback;
    public final String type;
    public final String category;
    public final int limit;
    public final boolean genres;

    public SectionSpec(String id, HomeSection section, boolean withPlayback, String type, String category, int limit) {
        this.id = id;
        this.section = section;
        this.withPlayback = withPlayback;
        this.type = type;
        this.category = category;
        this.limit = limit;
        this.genres = false;
    }

    public SectionSpec(String id, HomeSection section, boolean withPlayback, String type, String category, boolean genres) {
        this.id = id;
        this.section = section;
        this.withPlayback = withPlayback;
        this.type = type;
        this.category = category;
        this.limit = 0;
        this.genres = genres;
    }
}
