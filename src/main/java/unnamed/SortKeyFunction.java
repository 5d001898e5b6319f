package unnamed;

/** Gives the key a value is sorted by, chosen by kind: 19 is a cue's z-index (drawing order). */
public final class SortKeyFunction implements Transformer {
    public final int kind;

    public SortKeyFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return ((CaptionParams) value).zIndex;
    }
}
