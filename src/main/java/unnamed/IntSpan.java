package unnamed;

/**
 * The ints from first to last inclusive in steps of one (Kotlin's IntRange); EMPTY holds none.
 */
public final class IntSpan extends SteppedSpan {
    public static final IntSpan EMPTY = new IntSpan(1, 0, 1);

    public IntSpan(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
