/*
 * Throws the error an iterator's remove gives when there is no current element.
 */
package unnamed;

/** Failures of iterators. */
public final class IteratorErrors {
    public static void failRemove() {
        throw new IllegalStateException("remove() without a current element");
    }
}
