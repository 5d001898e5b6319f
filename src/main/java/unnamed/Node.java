package unnamed;

/**
 * A job state that holds completion handlers and is not final yet: a single CompletionHandler (no
 * list), a NodeList, a NodeWrapper or a Finishing state.
 */
public interface Node {
    /**
     * The handlers of this state, or null when the state is a single handler.
     */
    NodeList getList();
}
