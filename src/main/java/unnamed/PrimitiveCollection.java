package unnamed;

/**
 * Marks a collection that stores primitive values unboxed.
 */
public interface PrimitiveCollection {
}
