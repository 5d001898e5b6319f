package unnamed;

import java.util.concurrent.ThreadFactory;

/** Names the codec probe's threads by kind: 2 the codec list reader, 3 the decoder log writer. Daemon threads. */
public final class IndexedThreadFactory implements ThreadFactory {
    public final int kind;

    public IndexedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, kind == 2 ? "NativeVideoCodecProbe" : "NativeVideoCodecLog");
        thread.setDaemon(true);
        return thread;
    }
}
