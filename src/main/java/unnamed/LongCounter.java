package unnamed;

/** A counter that can be bumped from many threads. */
public interface LongCounter {
    void increment();
}
