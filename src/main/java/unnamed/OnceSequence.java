/*
 * Sequence that hands out its source's iterator only on the first iterator call. getAndSet(null)
 * means any later call, even a concurrent one, finds null and reaches the failure path.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements ElementSequence {
    public final AtomicReference source;

    public OnceSequence(SequenceSource sequence) {
        this.source = new AtomicReference(sequence);
    }

    @Override
    public final Iterator iterator() {
        ElementSequence current = (ElementSequence) this.source.getAndSet(null);
        if (current != null) {
            return current.iterator();
        }
        TaskDispatcher.failIllegalState("This sequence can be consumed only once.");
        return null;
    }
}
