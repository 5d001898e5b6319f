package unnamed;

/** A straight edge of the outline from (startX, startY) to the line's end, kept for its shadow. */
public class EdgeOperation {
    public final LineOperation line;
    public final float startX;
    public final float startY;

    public EdgeOperation(LineOperation line, float startX, float startY) {
        this.line = line;
        this.startX = startX;
        this.startY = startY;
    }

    /** The edge's direction in degrees, 0 pointing along +x. */
    public float getAngle() {
        return (float) Math.toDegrees(Math.atan((line.y - startY) / (line.x - startX)));
    }
}
