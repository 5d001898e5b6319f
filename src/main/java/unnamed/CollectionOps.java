package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static list helpers after Kotlin's: lists over arrays, the non-null elements of an array, the
 * last index of a list, and the error for an index counter that overflowed.
 */
public final class CollectionOps {
    private CollectionOps() {
    }

    /** A fixed-size list over the array. */
    public static List asList(Object[] elements) {
        return Arrays.asList(elements);
    }

    /** A read-only list of the elements: the shared empty list for none. */
    public static List listOf(Object[] elements) {
        return elements.length > 0 ? Arrays.asList(elements) : EmptyList2.INSTANCE;
    }

    /** A new list of the non-null elements, in order. */
    public static List filterNotNull(Object[] elements) {
        ArrayList result = new ArrayList();
        for (Object element : elements) {
            if (element != null) {
                result.add(element);
            }
        }
        return result;
    }

    public static int lastIndex(List list) {
        return list.size() - 1;
    }

    /** Thrown by loops whose int index passed Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
