package unnamed;

import java.util.Collection;

/**
 * Initial capacities for lists built from an iterable: its size when it is a Collection, else
 * Kotlin's default guess of 10.
 */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int collectionSizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }

    public static int sizeOrDefault(Iterable iterable) {
        return collectionSizeOrDefault(iterable);
    }

    public static int capacityOf(Iterable iterable) {
        return collectionSizeOrDefault(iterable);
    }

    public static int estimateSize(Iterable iterable) {
        return collectionSizeOrDefault(iterable);
    }

    public static int sizeOf(Iterable iterable) {
        return collectionSizeOrDefault(iterable);
    }
}
