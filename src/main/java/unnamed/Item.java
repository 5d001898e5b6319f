package unnamed;

/**
 * A node of a linked structure, held by reference only (Removed wraps one that was unlinked).
 */
public class Item {
}
