package unnamed;

/** Hash map sizing: the initial capacity that holds the given number of entries without a rehash. */
public final class MapSizing {
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
