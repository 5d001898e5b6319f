package unnamed;

/** Content passed to a view, in a form for every platform version; a holds the API 31 form. */
public final class au {
    public final wt a;

    public au(wt a) {
        this.a = a;
    }
}
