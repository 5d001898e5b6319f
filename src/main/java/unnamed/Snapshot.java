package unnamed;

/**
 * A load job as a job factory makes it: the four executors it may run on (disk cache, source,
 * unlimited source, animation), the two listeners told when it ends, and the pool it returns to.
 */
public final class Snapshot {
    public final Holder diskCacheExecutor;
    public final Holder sourceExecutor;
    public final Holder unlimitedExecutor;
    public final Holder animationExecutor;
    public final SizeCalculator jobListener;
    public final SizeCalculator resourceListener;
    public final CallState pool;

    public Snapshot(Holder diskCacheExecutor, Holder sourceExecutor, Holder unlimitedExecutor, Holder animationExecutor,
                    SizeCalculator jobListener, SizeCalculator resourceListener, CallState pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.unlimitedExecutor = unlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.jobListener = jobListener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }
}
