package unnamed;

/** A LibraryChangeBus listener: the library key it follows and the callback given each new version. */
public final class LibraryChangeListener {
    public final String baseUrl;
    public final Transform callback;

    public LibraryChangeListener(String baseUrl, Transform callback) {
        this.baseUrl = baseUrl;
        this.callback = callback;
    }
}
