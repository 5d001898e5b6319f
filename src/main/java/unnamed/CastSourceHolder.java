package unnamed;

/**
 * The key and context that guarded sources are made with.
 */
public final class CastSourceHolder {
    public final Object sourceKey;
    public final Object sourceContext;

    public CastSourceHolder(Object sourceKey, Object sourceContext) {
        this.sourceKey = sourceKey;
        this.sourceContext = sourceContext;
    }
}
