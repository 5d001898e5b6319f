package unnamed;

/**
 * A node of the tree of request managers that a RequestFactory places a new manager in.
 */
public interface RequestManagerTreeNode {
}
