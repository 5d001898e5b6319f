package unnamed;

/** Counts the frames an HTTP/2 writer sent in answer to its peer: settings and ping acks, resets. */
public final class ConnectionCounter {
    public long frameCount;
}
