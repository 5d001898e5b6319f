package unnamed;

/** The answer of api/media/search/overview: the keyword searched and the result groups. */
public final class SearchOverview {
    public final String keyword;
    public final NativeMovieSearchGroups groups;

    public SearchOverview(String keyword, NativeMovieSearchGroups groups) {
        this.keyword = keyword;
        this.groups = groups;
    }
}
