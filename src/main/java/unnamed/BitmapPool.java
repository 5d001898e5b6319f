package unnamed;

/**
 * Kind 10 (MyApplication): the logger setup, settings and writers, kept in MediaUtils.cache.
 * LogEntry reads the same two objects from MediaUtils.tracker and MediaUtils.sink. The boolean
 * argument only tells this constructor apart.
 */
public final class BitmapPool {
    public final int kind;
    public LogSettings settings;
    public InsetsHider sink;

    public BitmapPool(int kind, boolean unused) {
        this.kind = kind;
    }
}
