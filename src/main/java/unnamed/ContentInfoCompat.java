package unnamed;

/** Content passed to a view, in a form for every platform version; a holds the API 31 form. */
public final class ContentInfoCompat {
    public final PlatformContentInfo a;

    public ContentInfoCompat(PlatformContentInfo a) {
        this.a = a;
    }
}
