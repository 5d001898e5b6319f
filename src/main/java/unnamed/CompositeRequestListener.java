/*
 * Passes each load outcome to two listeners, always first before second; neither call returns
 * anything, and an exception thrown by first keeps second from hearing of the load.
 */
package unnamed;

/** Tells two image load listeners, in order, how a load ended. */
public final class CompositeRequestListener implements RequestListener {
    public final RequestListener first;
    public final RequestListener second;

    public CompositeRequestListener(RequestListener first, RequestListener second) {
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
