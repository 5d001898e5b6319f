package unnamed;

/**
 * One subtitle track of a media item as the server lists it: its id (what watch-state stores as
 * selectedSubtitleId), source ("embedded" or "external"), the file of an external track (uri,
 * the server's path), codec (the server's format), language and title.
 */
public final class SubtitleTrack {
    public final String id;
    public final String source;
    public final String uri;
    public final String codec;
    public final String language;
    public final String title;

    public SubtitleTrack(String id, String source, String uri, String codec, String language, String title) {
        this.id = id;
        this.source = source;
        this.uri = uri;
        this.codec = codec;
        this.language = language;
        this.title = title;
    }
}
