package unnamed;

/** A declared subtitle that is loaded from its own file: the track and the file's URI. */
public final class ExternalSubtitle {
    public final DeclaredSubtitle item;
    public final String uri;

    public ExternalSubtitle(DeclaredSubtitle item, String uri) {
        this.item = item;
        this.uri = uri;
    }
}
