package unnamed;

/**
 * A disk cache strategy that an image request can carry.
 */
public abstract class DiskCacheStrategy {
}
