/*
 * Iterates the nodes of a LinkedNodeList forward from its head and keeps working when nodes are
 * removed during iteration. The first flag marks that iteration has not yet begun; onNodeRemoved
 * moves the cursor back so the next call to next() continues with the node after the removed one.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator extends NodeRemovalListener implements Iterator {
    public ListNode current;
    public boolean first;
    public final LinkedNodeList list;

    public LinkedNodeIterator(LinkedNodeList linkedNodeList) {
        this.list = linkedNodeList;
        this.first = true;
    }

    // Steps back to the previous node when the current one is removed.
    @Override
    public final void onNodeRemoved(ListNode removed) {
        if (removed == this.current) {
            ListNode previous = this.current.previous;
            this.current = previous;
            // With no previous node, first is set again, so the next call to next() restarts from
            // the list's current head.
            this.first = previous == null;
        }
    }

    @Override
    public final boolean hasNext() {
        // Before the first next(), there is another node only if the list has a head.
        if (this.first) {
            if (this.list.head == null) {
                return false;
            }
        } else {
            ListNode node = this.current;
            if (node == null) {
                return false;
            }
            // Once started, there is another node only if the current node has a successor.
            if (this.current.next == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object next() {
        if (this.first) {
            this.first = false;
            this.current = this.list.head;
        } else {
            ListNode node = this.current;
            // Past the end, current becomes null and next() returns null rather than throwing.
            this.current = node != null ? node.next : null;
        }
        return this.current;
    }
}
