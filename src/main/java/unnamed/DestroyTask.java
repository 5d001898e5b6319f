package unnamed;

/**
 * Destroys a shared instance a second after its last release (kind 4), unless it was acquired
 * again meanwhile: its resource closes it and the holder forgets it.
 */
public final class DestroyTask implements Runnable {
    public final SharedExecutor holder;
    public final DelayedTask entry;
    public final DefaultHelper resource;
    public final Object instance;
    public final int kind;

    public DestroyTask(SharedExecutor holder, DelayedTask entry, DefaultHelper resource, Object instance, int kind) {
        this.holder = holder;
        this.entry = entry;
        this.resource = resource;
        this.instance = instance;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (this.holder) {
            if (this.entry.retryCount == 0) {
                try {
                    this.resource.closeResource(this.instance);
                } finally {
                    this.holder.pendingTasks.remove(this.resource);
                    if (this.holder.pendingTasks.isEmpty()) {
                        this.holder.scheduler.shutdown();
                        this.holder.scheduler = null;
                    }
                }
            }
        }
    }
}
