package unnamed;

/**
 * A decoded image held by the loader: the value handed to targets, its class, its size in bytes
 * and how it is freed once nobody shows it.
 */
public interface Resource {
    Class getResourceClass();

    Object get();

    int getSize();

    void recycle();

    /**
     * Readies the value for drawing, off the main thread. Most resources have nothing to do.
     */
    default void prepare() {
    }
}
