package unnamed;

/** A transport that can be closed at once, failing its open streams with a status. */
public interface ShutdownableTransport {
    void shutdownNow(DetailMessage status);
}
