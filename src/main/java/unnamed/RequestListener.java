package unnamed;

/**
 * Told how an image load into a target ended; called on the main thread before the target is
 * updated.
 */
public interface RequestListener {
    void onLoadFailed(Exception error, Object model);

    void onResourceReady(Object resource, Object model);
}
