package unnamed;

/**
 * Kind 10 (MyApplication): the logger setup, settings and writers, kept in MediaUtils.cache.
 * LogEntry reads the same two objects from MediaUtils.tracker and MediaUtils.sink. The boolean
 * argument only tells this constructor apart.
 * Kind 15 (MovieGlideModule): the pools of an image decoder, an ArrayPool and a BitmapCache.
 * Kind 16 (search screen): lastFocused, the keyboard panel control that last had focus.
 */
public final class BitmapPool {
    public final int kind;
    public LogSettings settings;
    public InsetsHider sink;
    public Object arrayPool;
    public Object bitmapCache;
    public Object lastFocused;

    public BitmapPool(int kind, boolean unused) {
        this.kind = kind;
        if (kind == 15) {
            arrayPool = new ArrayPool();
            bitmapCache = new BitmapCache();
        }
    }
}
