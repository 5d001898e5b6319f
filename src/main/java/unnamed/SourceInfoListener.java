package unnamed;

/**
 * Hears a child source of a MediaSourceRegistry get a new timeline and hands it on with the
 * child's id.
 */
public final class SourceInfoListener {
    public final MediaSourceRegistry registry;
    public final Object id;

    public SourceInfoListener(MediaSourceRegistry registry, Object id) {
        this.registry = registry;
        this.id = id;
    }

    public void onSourceInfoRefreshed(BaseSource source, Timeline timeline) {
        this.registry.onSourceInfo(this.id, source, timeline);
    }
}
