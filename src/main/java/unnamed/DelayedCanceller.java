package unnamed;

import java.util.concurrent.Future;

/** A scheduled hedge that can be called off: cancelling it under the stream's lock also cancels its future. */
public final class DelayedCanceller {
    public final Object lock;
    public boolean cancelled;
    public Future future;

    public DelayedCanceller(Object lock) {
        this.lock = lock;
    }

    public void setFuture(Future future) {
        synchronized (this.lock) {
            if (this.cancelled) {
                future.cancel(false);
            } else {
                this.future = future;
            }
        }
    }
}
