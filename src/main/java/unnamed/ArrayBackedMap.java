package unnamed;

/** A map kept in arrays, reached by index. */
public abstract class ArrayBackedMap {
    public int size;

    public abstract Object keyAt(int index);

    public abstract Object valueAt(int index);

    public abstract Object setValueAt(int index, Object value);

    public abstract void removeAt(int index);
}
