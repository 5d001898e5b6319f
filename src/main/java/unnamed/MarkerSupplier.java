package unnamed;

import java.util.function.Supplier;

/**
 * A supplier used only as a marker, such as MemoizedSupplier's "already computed" (kind 6); asking
 * it for a value is a bug.
 */
public final class MarkerSupplier implements Supplier {
    public final int kind;

    public MarkerSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        throw new IllegalStateException();
    }
}
