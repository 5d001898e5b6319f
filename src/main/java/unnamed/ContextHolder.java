/*
 * Holds a single ContextRef fixed at construction.
 */
package unnamed;

public final class ContextHolder {
    public final ContextRef context;

    public ContextHolder(ContextRef contextRef) {
        this.context = contextRef;
    }
}
