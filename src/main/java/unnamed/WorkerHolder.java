package unnamed;

/** Holds a worker whose pending output is flushed later (ObfuscatedRunnableTask kind 15). */
public final class WorkerHolder {
    public final Worker worker;

    public WorkerHolder(Worker worker) {
        this.worker = worker;
    }

    /** Something with buffered output. */
    public interface Worker {
        void flush();
    }
}
