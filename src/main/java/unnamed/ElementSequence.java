package unnamed;

import java.util.Iterator;

/**
 * A lazily evaluated sequence of values, read through a fresh iterator.
 */
public interface ElementSequence {
    Iterator iterator();
}
