/*
 * Holds one BlockCache, created when the class loads and shared statically.
 */
package unnamed;

public abstract class EmptyHolder {
    public static final BlockCache entryBlockCache = new BlockCache();
}
