package unnamed;

/**
 * Turns a value into its string form and back.
 */
public interface Holder {
    String asString(Object value);

    Object fromString(String value);
}
