package unnamed;

/** Lends out a shared instance and takes it back. */
public interface SharedInstanceHolder {
    Object acquire();

    void releaseInstance(Object instance);
}
