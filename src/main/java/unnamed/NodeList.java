package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * State of an active job with its completion handlers in registration order; it is also the list
 * that NodeWrapper and Finishing states keep. Adding a handler and leaving the state are both done
 * under the list's lock, so a handler is either added before the job finishes or refused.
 */
public final class NodeList extends CopyOnWriteArrayList<CompletionHandler> implements Node {

    @Override
    public NodeList getList() {
        return this;
    }
}
