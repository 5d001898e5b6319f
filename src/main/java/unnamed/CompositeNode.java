/*
 * Tree node that holds childCount children in an array and passes each of them to a collector.
 */
package unnamed;

import java.util.ArrayList;

public abstract class CompositeNode extends TreeNode
{
    public int childCount;
    public TreeNode[] children;

    /**
     * Registers each child in the collector's node list, skipping any already there. Only then is
     * each child handed to ChannelHolder.collectNode with flags and the output list.
     */
    public final void collectChildren(int flags, NodeCollector subtreeFlags, ArrayList list) {
        int i = 0;
        for (int index = 0; index < this.childCount; index++) {
            TreeNode node = this.children[index];
            if (!subtreeFlags.nodes.contains(node)) {
                subtreeFlags.nodes.add(node);
            }
        }
        while (i < this.childCount) {
            ChannelHolder.collectNode(this.children[i], flags, list, subtreeFlags);
            i++;
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onPrepare() {
    }
}
