package unnamed;

/**
 * A subtitle track as the player lists it: declared by the open request ({id, source, path,
 * format, language, title}) or found by the engine. mimeType holds the declared format (a MIME
 * type or a bare name such as "srt"); url is set for a side-loaded file.
 */
public final class DeclaredSubtitle {
    public final String id;
    public final String label;
    public final String language;
    public final String mimeType;
    public final String source;
    public final String url;

    public DeclaredSubtitle(String id, String label, String language, String mimeType, String source, String url) {
        this.id = id;
        this.label = label;
        this.language = language;
        this.mimeType = mimeType;
        this.source = source;
        this.url = url;
    }
}
