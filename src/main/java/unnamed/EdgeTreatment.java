package unnamed;

/** How a shape (ShapeAppearance) draws one of its edges; kind 0 is a plain straight edge. */
public class EdgeTreatment {
    public final int kind;

    public EdgeTreatment(int kind) {
        this.kind = kind;
    }
}
