package unnamed;

/**
 * Reference to a context that a ContextHolder carries; it has no members of its own here.
 */
public interface ContextRef {
}
