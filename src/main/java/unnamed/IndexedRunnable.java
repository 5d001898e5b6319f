package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * A task picked by kind: 24 closes an ActorClient (run on its own thread when closing on the
 * main thread), 25 tells a ShutdownTask's owner that its last shutdown ended.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24:
                // Off the main thread, the ActorClient's close() releases its executor and
                // connections.
                try {
                    ((Closeable) target).close();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return;
            default:
                ((ShutdownTask) target).owner.terminated();
        }
    }
}
