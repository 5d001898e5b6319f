package unnamed;

/** A node of a tree that a CompositeNode's children belong to. */
public abstract class TreeNode {
}
