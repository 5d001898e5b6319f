package unnamed;

/** A home row to focus, by index, and whether its heading or its cards take the focus. */
public final class HomeFocusTarget {
    public final int index;
    public final FocusKind kind;

    public HomeFocusTarget(int index, FocusKind kind) {
        this.index = index;
        this.kind = kind;
    }
}
