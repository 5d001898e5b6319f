package unnamed;

/** Tells two image load listeners, in order, how a load ended. */
public final class CompositeRequestListener implements ol1 {
    public final ol1 first;
    public final ol1 second;

    public CompositeRequestListener(ol1 first, ol1 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onLoadFailed(Exception error, Object model) {
        this.first.onLoadFailed(error, model);
        this.second.onLoadFailed(error, model);
    }

    @Override
    public void onResourceReady(Object resource, Object model) {
        this.first.onResourceReady(resource, model);
        this.second.onResourceReady(resource, model);
    }
}
