package unnamed;

/** Three values held together (a mosaic tile's row, column and column span). */
public final class Triple {
    public final Object j;
    public final Object k;
    public final Object l;

    public Triple(Object j, Object k, Object l) {
        this.j = j;
        this.k = k;
        this.l = l;
    }
}
