package unnamed;

/**
 * A subtitle span that links the spanned text to a URL. KEY_URL is its field in a caption Bundle.
 */
public final class UrlSpan {
    public static final String KEY_URL = "url";
    public final String url;

    public UrlSpan(String url) {
        this.url = url;
    }
}
