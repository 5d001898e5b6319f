package unnamed;

/**
 * Builds a shared resource on demand and closes it when its last user is done with it.
 */
public interface Closer {
    Object createResource();

    void closeResource(Object instance);
}
