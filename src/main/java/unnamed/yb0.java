package unnamed;

/** How a shape (ll2) draws one of its edges; kind 0 is a plain straight edge. */
public class yb0 {
    public final int kind;

    public yb0(int kind) {
        this.kind = kind;
    }
}
