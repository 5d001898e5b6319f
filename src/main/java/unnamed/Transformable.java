package unnamed;

/**
 * A value a Transformer maps to another. It declares no members.
 */
public interface Transformable {
}
