package unnamed;

import java.util.Iterator;

/**
 * The elements of sequence for which predicate returns sendWhen (true keeps matches, false keeps
 * the rest), read lazily through SourceIterator.
 */
public final class FilteredSequence implements ElementSequence {
    public final ElementSequence sequence;
    public final boolean sendWhen;
    public final Transform predicate;

    public FilteredSequence(ElementSequence sequence, boolean sendWhen, Transform predicate) {
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return new SourceIterator(this);
    }
}
