package unnamed;

/**
 * A child source of a MediaSourceRegistry with the listeners the registry gave it.
 */
public final class SourceHolder {
    public final BaseSource source;
    public final SourceInfoListener sourceInfoListener;
    public final ForwardingListener2 forwardingListener;

    public SourceHolder(BaseSource source, SourceInfoListener sourceInfoListener, ForwardingListener2 forwardingListener) {
        this.source = source;
        this.sourceInfoListener = sourceInfoListener;
        this.forwardingListener = forwardingListener;
    }
}
