package unnamed;

/**
 * How a concatenating adapter treats item ids: 0 none, 1 ids kept apart per adapter, 2 ids shared
 * by all adapters. INSTANCE is the default, without ids.
 */
public class SpanCache {
    public static final SpanCache INSTANCE = new SpanCache(0);
    public final int stableIdMode;

    public SpanCache(int stableIdMode) {
        this.stableIdMode = stableIdMode;
    }
}
