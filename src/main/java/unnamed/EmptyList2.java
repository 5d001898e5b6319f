package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * The shared read-only empty list (Kotlin's EmptyList): equal to every empty list, hash 1,
 * prints "[]", get throws IndexOutOfBoundsException and every change throws
 * UnsupportedOperationException. INSTANCE and EMPTY are the same object.
 */
public final class EmptyList2 extends AbstractList implements RandomAccess, Serializable {
    public static final EmptyList2 INSTANCE = new EmptyList2();
    public static final EmptyList2 EMPTY = INSTANCE;
    private static final long serialVersionUID = -7390468764508069838L;

    private EmptyList2() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
