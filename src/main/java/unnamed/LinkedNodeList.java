package unnamed;

/** A linked list of nodes, from head. */
public class LinkedNodeList {
    public ListNode head;
}
