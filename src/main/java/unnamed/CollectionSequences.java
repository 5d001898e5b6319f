/*
 * Static helpers for lazy sequences: take the first element of a filtered source, build a sequence
 * from a seed and a step function, and collect a sequence into a list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class CollectionSequences extends SequenceFunctions {
    public static Object firstOrNull(FilteredSequence source) {
        SourceIterator iterator = new SourceIterator(source);
        // Null is returned both for an empty source and when the first element itself is null.
        if (!iterator.hasNext()) {
            return null;
        }
        return iterator.next();
    }

    public static ElementSequence generateSequence(Object seed, Transform next) {
        // A null seed gives the shared empty sequence rather than a sequence whose first element
        // is null.
        if (seed == null) {
            return EmptyElementSequence.INSTANCE;
        }
        return new DerivedSequence(new ValueHolder(seed), 1, next);
    }

    public static List toList(ElementSequence sequence) {
        Iterator it = sequence.iterator();
        // Empty and one-element results use the shared empty list and a singleton list. Only two
        // or more elements allocate an ArrayList, so callers must not expect the result to be
        // mutable.
        if (!it.hasNext()) {
            return EmptyList2.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return Collections.singletonList(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
