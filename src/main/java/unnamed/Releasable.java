package unnamed;

/**
 * Marks an object that can be released. It declares no members: DefaultHelper, which implements
 * it, has no release method.
 */
public interface Releasable {
}
