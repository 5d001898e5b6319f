package unnamed;

/** Turns raw bytes into the data type a loader hands on. */
public interface Source {
    Object wrap(byte[] bytes);
}
