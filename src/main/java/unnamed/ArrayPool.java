package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Keeps byte[] and int[] buffers that were handed back, up to 4 MiB in all, for reuse. get()
 * gives a kept array at least as long as asked (and at most 8 times that), else a new one of
 * the asked length; the array may hold old data.
 */
public final class ArrayPool {
    private static final int MAX_BYTES = 4 * 1024 * 1024;
    private final ArrayList<Object> kept = new ArrayList<>();
    private int keptBytes;

    public synchronized Object get(int size, Class arrayClass) {
        Object best = null;
        for (Object array : kept) {
            int length = Array.getLength(array);
            if (array.getClass() == arrayClass && length >= size && length <= size * 8
                    && (best == null || length < Array.getLength(best))) {
                best = array;
            }
        }
        if (best == null) {
            return Array.newInstance(arrayClass.getComponentType(), size);
        }
        kept.remove(best);
        keptBytes -= byteSize(best);
        return best;
    }

    public synchronized void put(Object array) {
        int bytes = byteSize(array);
        if (keptBytes + bytes <= MAX_BYTES) {
            kept.add(array);
            keptBytes += bytes;
        }
    }

    private static int byteSize(Object array) {
        return Array.getLength(array) * (array instanceof int[] ? 4 : 1);
    }
}
