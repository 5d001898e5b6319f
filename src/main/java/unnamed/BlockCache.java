package unnamed;

/**
 * The cache shared through EmptyHolder.entryBlockCache. Nothing reads from it or adds to it.
 */
public final class BlockCache {
}
