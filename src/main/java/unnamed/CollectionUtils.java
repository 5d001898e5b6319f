package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Static list helpers with the rules of Kotlin's collection functions: getOrNull and firstOrNull
 * give null instead of throwing, toList and the other copies never share storage with their
 * source, and joinToString writes each element through the optional transform.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Element index of list, or null when index is out of range. */
    public static Object getOrNull(int index, List list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static Object n0(int index, List list) {
        return getOrNull(index, list);
    }

    public static Object first(Iterable iterable) {
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            return list.get(0);
        }
        Iterator iterator = iterable.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return iterator.next();
    }

    public static Object firstOrNull(Iterable iterable) {
        Iterator iterator = iterable.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    /** The list's only element, or null when it has none or more than one. */
    public static Object singleOrNull(List list) {
        return list.size() == 1 ? list.get(0) : null;
    }

    /** A read-only copy: the shared empty list, a singleton, or a new ArrayList. */
    public static List toList(Iterable iterable) {
        ArrayList copy = new ArrayList();
        for (Object element : iterable) {
            copy.add(element);
        }
        switch (copy.size()) {
            case 0:
                return EmptyList2.INSTANCE;
            case 1:
                return Collections.singletonList(copy.get(0));
            default:
                return copy;
        }
    }

    public static List B0(Iterable iterable) {
        return toList(iterable);
    }

    /** The elements in first-seen order, as a LinkedHashSet. */
    public static Set toSet(Iterable iterable) {
        Set set = new LinkedHashSet();
        for (Object element : iterable) {
            set.add(element);
        }
        return set;
    }

    /** The elements without repeats, in first-seen order. */
    public static List distinct(Iterable iterable) {
        return toList(toSet(iterable));
    }

    /** A new ArrayList with the elements of first, then those of second. */
    public static ArrayList plus(Collection first, Iterable second) {
        ArrayList result = new ArrayList(first);
        for (Object element : second) {
            result.add(element);
        }
        return result;
    }

    public static ArrayList plusElement(Collection collection, Object element) {
        ArrayList result = new ArrayList(collection.size() + 1);
        result.addAll(collection);
        result.add(element);
        return result;
    }

    /** A new list sorted by comparator; equal elements keep their order. */
    public static List sortedWith(Iterable iterable, Comparator comparator) {
        ArrayList result = new ArrayList();
        for (Object element : iterable) {
            result.add(element);
        }
        result.sort(comparator);
        return result;
    }

    /**
     * The elements joined by separator, each written through transform when given. In Kotlin's
     * defaults form: mask bit 1 means the separator defaults to ", ", bit 32 that there is no
     * transform.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, Transform transform, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (Object element : iterable) {
            if (count++ > 0) {
                sb.append(separator);
            }
            if (transform != null) {
                sb.append((CharSequence) transform.invoke(element));
            } else if (element == null || element instanceof CharSequence) {
                sb.append((CharSequence) element);
            } else if (element instanceof Character) {
                sb.append(((Character) element).charValue());
            } else {
                sb.append(element.toString());
            }
        }
        return sb.toString();
    }

    public static String join(Iterable iterable, CharSequence separator, Transform transform, int mask) {
        return joinToString(iterable, separator, transform, mask);
    }
}
