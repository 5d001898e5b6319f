package unnamed;

/** A Cookie header value found for a URL in the box's cookie store. */
public final class ResolvedCookie {
    public final String value;

    public ResolvedCookie(String value) {
        this.value = value;
    }
}
