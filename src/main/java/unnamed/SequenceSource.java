package unnamed;

import java.util.Iterator;

/**
 * Sequence over an existing iterator, so it can be read once. kind is the variant number of the
 * merged sequence class this came from; 2, the iterator-backed one, is the only variant built.
 */
public final class SequenceSource implements ElementSequence {
    public final int kind;
    public final Iterator source;

    public SequenceSource(int kind, Iterator source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return source;
    }
}
