package unnamed;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Thread factories whose threads are named from a format with one %d, filled with 0, 1, 2, ...
 * ("grpc-okhttp-%d" gives grpc-okhttp-0, grpc-okhttp-1, ...).
 */
public final class ThreadFactories {
    private ThreadFactories() {
    }

    public static ThreadFactory named(String nameFormat) {
        AtomicLong count = new AtomicLong();
        return runnable -> new Thread(runnable, String.format(Locale.ROOT, nameFormat, count.getAndIncrement()));
    }
}
