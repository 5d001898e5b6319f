package unnamed;

/**
 * Base of the readers of the tag payloads of an FLV file; output is where the payloads' samples
 * go.
 */
public abstract class PayloadReader {
    public final Object output;

    public PayloadReader(Object output) {
        this.output = output;
    }
}
