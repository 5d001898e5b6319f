package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/** Array helpers (Kotlin's ArraysKt): membership of a char, copying a byte range, an array as a new list. */
public final class ArrayUtil {
    public static boolean contains(char[] array, char c) {
        for (char element : array) {
            if (element == c) {
                return true;
            }
        }
        return false;
    }

    /** Copies source[start, end) into destination from destinationOffset (Kotlin's copyInto). */
    public static byte[] copyInto(byte[] source, byte[] destination, int destinationOffset, int start, int end) {
        System.arraycopy(source, start, destination, destinationOffset, end - start);
        return destination;
    }

    public static ArrayList toList(Object[] array) {
        return new ArrayList(Arrays.asList(array));
    }
}
