package unnamed;

/**
 * A subtitle span that shows annotation text with the spanned text; position says where. The
 * KEY_ names are its fields in a caption Bundle.
 */
public final class AnnotationSpan {
    public static final String KEY_TEXT = "text";
    public static final String KEY_POSITION = "position";
    public final String text;
    public final int position;

    public AnnotationSpan(String text, int position) {
        this.text = text;
        this.position = position;
    }
}
