package unnamed;

import java.util.BitSet;

/** Collects flags (small non-negative ints) into a set. */
public final class FlagSetBuilder {
    public final BitSet flags;

    public FlagSetBuilder(int initialSize) {
        this.flags = new BitSet(initialSize);
    }

    public FlagSetBuilder add(int flag) {
        this.flags.set(flag);
        return this;
    }
}
