package unnamed;

/**
 * A counter that can be incremented from many threads.
 */
public interface Counter {
    void increment();
}
