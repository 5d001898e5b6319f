package unnamed;

/** Makes a new value on each call. */
public interface ValueSupplier {
    Object create();
}
