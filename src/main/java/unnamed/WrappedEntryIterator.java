/*
 * Walks the entries from source.q() and returns a new LockHolder around each entry's value. remove
 * is not overridden, so it uses Iterator's default, which throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class WrappedEntryIterator implements Iterator {
    public final Iterator iterator;

    public WrappedEntryIterator(EntrySource source) {
        this.iterator = source.q();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry entry = (Map.Entry)this.iterator.next();
        // A key that is not a FieldDescriptor throws ClassCastException here.
        FieldDescriptor key = (FieldDescriptor)entry.getKey();
        Object value = entry.getValue();
        return new LockHolder(value);
    }
}
