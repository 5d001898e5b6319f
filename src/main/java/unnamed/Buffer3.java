package unnamed;

/** A buffer that holds a resource until it is released. */
public interface Buffer3 {
    void release();
}
