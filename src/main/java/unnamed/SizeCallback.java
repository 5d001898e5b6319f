package unnamed;

/**
 * Receives the size an image target wants, in pixels; 0 or less means the image's own size.
 */
public interface SizeCallback {
    void onSizeReady(int width, int height);
}
