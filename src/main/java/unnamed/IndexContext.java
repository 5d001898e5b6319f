package unnamed;

/**
 * The thread-context elements of context that were swapped in for a coroutine, one slot per
 * element (CoreHelpers.resolveThreadContext counts them); items are restored in reverse order.
 */
public final class IndexContext {
    public final ElementContext context;
    public final ContextHolder[] items;

    public IndexContext(int count, ElementContext context) {
        this.context = context;
        this.items = new ContextHolder[count];
    }
}
