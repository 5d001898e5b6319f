package unnamed;

/** Told about streams the peer opens on an HTTP/2 connection, and about new peer settings. */
public abstract class StreamListener {

    public abstract void onStream(Http2Stream stream);

    public void onSettings(Http2Connection connection, Settings settings) {
    }
}
