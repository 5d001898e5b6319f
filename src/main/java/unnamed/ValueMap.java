package unnamed;

/**
 * Marks the table of a protocol enum's values by number; the generated enums keep one each.
 */
public interface ValueMap {
}
