package unnamed;

/**
 * A count of outstanding parts: each part that completes counts down (ObfuscatedRunnableTask kind
 * 2); reaching zero finishes the whole, and counting below zero is an error. Cancelling stops it.
 */
public final class Countdown {
    public final Object lock = new Object();
    public long remaining;
    public boolean cancelled;
    public boolean finished;
    public Throwable failure;

    public Countdown(long parts) {
        this.remaining = parts;
    }

    public void finish() {
        this.finished = true;
    }

    public void fail(Throwable failure) {
        this.failure = failure;
    }
}
