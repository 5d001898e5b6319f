/*
 * Ties a path and a Transform source to an MpvEventListener that the constructor adds to the
 * shared EventDispatcher2.listeners. The listener is wrapped in a ListenerHandle that close()
 * closes. label starts empty, timestamp and offset start at 0, and segment starts as null.
 */
package unnamed;

import java.io.Closeable;

public final class StreamSession implements Closeable {
    public final String path;

    public final Transform source;
    public long timestamp;
    public long offset;

    public final TrackQueue buffer;

    public String label;
    public ProgressSnapshot segment;

    public final ListenerHandle stream;

    public StreamSession(String path, Transform source) {
        // A null path is rejected before anything is registered.
        path.getClass();
        this.path = path;
        this.source = source;
        this.label = "";
        this.buffer = new TrackQueue(0);
        MpvEventListener mpvEventListener = new MpvEventListener(this);
        EventDispatcher2.listeners.add(mpvEventListener);
        this.stream = new ListenerHandle(mpvEventListener);
    }

    @Override
    public final void close() {
        this.stream.close();
    }
}
