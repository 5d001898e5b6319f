package unnamed;

/** A turn of the outline, kept for drawing the shape's shadow along it. */
public class ArcOperation {
    public final ArcSegment arc;

    public ArcOperation(ArcSegment arc) {
        this.arc = arc;
    }
}
