package unnamed;

/**
 * Stands for a layout-node source under the key and context of its holder.
 */
public final class GuardedSource implements mg0 {
    public final Object key;
    public final Object context;

    public GuardedSource(Object key, Object context) {
        this.key = key;
        this.context = context;
    }
}
