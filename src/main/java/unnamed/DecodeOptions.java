package unnamed;

/**
 * Takes one value: an event handed to a listener, a group of cues handed to its output.
 */
public interface DecodeOptions {
    void accept(Object value);
}
