/*
 * Wraps a supplier so its value is computed at most once, under a lock, and then served from the
 * cached field.
 */
package unnamed;

import java.util.function.Supplier;

public final class MemoizedSupplier implements Supplier {
    public final Object lock = new Object();
    public volatile Supplier delegate;
    public Object value;

    public MemoizedSupplier(Supplier delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // The volatile delegate is set to SENTINEL only after value is written, so a caller that
        // reads SENTINEL also sees the cached value; the second check inside the lock stops two
        // threads both calling the delegate.
        Supplier current = this.delegate;
        if (current != SENTINEL) {
            synchronized(this.lock) {
                if(this.delegate != SENTINEL) {
                    Object real = this.delegate.get();
                    this.value = real;
                    this.delegate = SENTINEL;
                    return real;
                }
            }
        }

        return this.value;
    }

    @Override
    public final String toString() {
        // Shows the cached value once computed, otherwise the pending delegate.
        Object current = this.delegate;
        return "Suppliers.memoize(" + ((current) == SENTINEL ? "<supplier that returned " + this.value + ">" : current) + ")";
    }

    public static final MarkerSupplier SENTINEL = new MarkerSupplier(6);
}
