package unnamed;

import java.util.concurrent.Callable;

/** Returns the thread it runs on, which tells a GlThreadExecutor which thread is its GL thread. */
public final class ThreadCapture implements Callable {
    @Override
    public Object call() {
        return Thread.currentThread();
    }
}
