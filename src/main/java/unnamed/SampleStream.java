package unnamed;

/**
 * The samples of one selected track. readData fills formatHolder.format (returns -5) or buffer
 * with the next sample (returns -4), or returns -3 when nothing is ready; flags 2 asks for the
 * format again, 4 for the sample without its bytes, 1 to leave it to be read again. Errors are
 * thrown as IOException without being declared.
 */
public interface SampleStream {
    boolean isReady();

    void maybeThrowError();

    int readData(ConnectionConfig formatHolder, InputBuffer buffer, int flags);

    /** Skips the samples before positionUs; returns how many. */
    int skipData(long positionUs);
}
