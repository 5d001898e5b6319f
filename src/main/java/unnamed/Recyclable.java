package unnamed;

/**
 * Marks a resource that takes part in recycling. It declares no members; DrawableResource and
 * DefaultHelper implement it.
 */
public interface Recyclable {
}
