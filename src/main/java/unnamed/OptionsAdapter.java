package unnamed;

/**
 * Hands what it is given on to target; kind 21 is the only kind built.
 */
public final class OptionsAdapter implements DecodeOptions {
    public final int kind;
    public final DecodeOptions target;

    public OptionsAdapter(int kind, DecodeOptions target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        this.target.accept(value);
    }
}
