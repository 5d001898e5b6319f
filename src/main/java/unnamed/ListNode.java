package unnamed;

/** A node of a LinkedNodeList. */
public class ListNode {
    public ListNode previous;
    public ListNode next;
}
