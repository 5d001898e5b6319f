package unnamed;

/** Told when a node leaves the list it walks, so it can step back. */
public abstract class NodeRemovalListener {
    public abstract void onNodeRemoved(ListNode removed);
}
