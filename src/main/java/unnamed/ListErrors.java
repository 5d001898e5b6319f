package unnamed;

/**
 * The errors the repeated-field lists throw.
 */
public final class ListErrors {
    private ListErrors() {
    }

    /** Always throws; message is "Index:<i>, Size:" and size is appended. */
    public static void indexOutOfBounds(String message, int size) {
        throw new IndexOutOfBoundsException(message + size);
    }

    /** Always throws: a copy's capacity may not be below the list's size. */
    public static void invalidCapacity() {
        throw new IllegalArgumentException();
    }
}
