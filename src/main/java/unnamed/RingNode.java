/*
 * Node of a circular doubly linked ring. A new node points to itself in both directions, forming a
 * ring of one, and items starts as null.
 */
package unnamed;

import java.util.ArrayList;

public final class RingNode {
    public RingNode prev;
    public final Object value;

    public RingNode next = this;

    public RingNode(PoolKey value) {
        this.prev = this;
        this.value = value;
    }

    public ArrayList items;
}
