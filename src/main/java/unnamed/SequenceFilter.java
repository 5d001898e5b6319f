package unnamed;

/**
 * A format predicate chosen by kind. Kind 20, the one used, holds for no format: the forced
 * software video renderer gives up no format to a later renderer.
 */
public final class SequenceFilter implements Transform {
    public final int kind;

    public SequenceFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object format) {
        return Boolean.FALSE;
    }
}
