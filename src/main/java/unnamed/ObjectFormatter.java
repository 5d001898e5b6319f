package unnamed;

/** Turns an object that is logged into the text of the record. */
public interface ObjectFormatter {
    String format(Object data);
}
