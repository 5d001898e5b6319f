package unnamed;

/** An inclusive int range of a codec capability (bitrates, sizes, sample rates). */
public final class CodecRange {
    public final int lower;
    public final int upper;

    public CodecRange(int lower, int upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public String toString() {
        return "[" + lower + "," + upper + "]";
    }
}
