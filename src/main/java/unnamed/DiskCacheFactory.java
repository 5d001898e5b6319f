package unnamed;

/**
 * The image loader's disk cache setting (RenderConfig.listener), which the app's module sets
 * with its sized Registry.
 */
public interface DiskCacheFactory {
}
