/*
 * Supplies one shared ElementSequence that yields nothing, because every iterator call returns the
 * platform's empty iterator.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

/**
 * The sequence with no elements.
 */
public final class EmptyElementSequence implements ElementSequence {
    public static final EmptyElementSequence INSTANCE = new EmptyElementSequence();

    /**
     * Being private, INSTANCE stays the only one.
     */
    private EmptyElementSequence() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }
}
