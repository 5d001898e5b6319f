package unnamed;

/**
 * Work on a GL stream run on its GL thread. Kind 5 flushes it: the frames its drawing step could
 * still take are dropped and that step is flushed.
 */
public final class StreamJob implements Task2 {
    public final Stream stream;
    public final int kind;

    public StreamJob(Stream stream, int kind) {
        this.stream = stream;
        this.kind = kind;
    }

    @Override
    public void run() {
        stream.offset = 0;
        if (stream.metadata != null) {
            stream.metadata.flush();
        }
    }
}
