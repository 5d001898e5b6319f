package unnamed;

/**
 * Something that supplies a value on request.
 */
public interface ValueProvider {
    Object getValue();
}
