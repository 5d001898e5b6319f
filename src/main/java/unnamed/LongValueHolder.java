/*
 * Input buffer subclass that adds one mutable long value.
 */
package unnamed;

public class LongValueHolder extends InputBuffer {

    public long value;

    public LongValueHolder() {
        super(1, 0);
    }
}
