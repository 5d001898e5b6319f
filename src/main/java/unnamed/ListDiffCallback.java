package unnamed;

/**
 * Compares an old and a new list for ListDiff: b tells whether two positions hold equal contents,
 * c whether they hold the same item, w and x give the new and the old list's size.
 */
public abstract class ListDiffCallback {
    public abstract boolean b(int oldPosition, int newPosition);

    public abstract boolean c(int oldPosition, int newPosition);

    public abstract int w();

    public abstract int x();
}
