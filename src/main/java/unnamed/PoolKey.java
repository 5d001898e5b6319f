package unnamed;

/**
 * The key of a group of pooled objects, kept in a RingNode.
 */
public interface PoolKey {
}
