package unnamed;

/**
 * A subtitle span that puts emphasis marks on the spanned text: the mark's shape, whether it is
 * filled, and where it sits. The KEY_ names are its fields in a caption Bundle.
 */
public final class MarkSpan {
    public static final String KEY_SHAPE = "shape";
    public static final String KEY_FILL = "fill";
    public static final String KEY_POSITION = "position";
    public final int shape;
    public final int fill;
    public final int position;

    public MarkSpan(int shape, int fill, int position) {
        this.shape = shape;
        this.fill = fill;
        this.position = position;
    }
}
