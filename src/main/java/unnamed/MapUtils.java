package unnamed;

/** Sizing of hash maps built from a known number of entries (Kotlin's mapCapacity). */
public final class MapUtils {
    private MapUtils() {
    }

    /** A capacity that holds expectedSize entries under the default 0.75 load factor without rehashing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1 << 30) {
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }
}
