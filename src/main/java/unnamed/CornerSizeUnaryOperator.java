package unnamed;

/** Turns a corner size into another (ShapeAppearance.g passes each of a shape's four sizes through it). */
public interface CornerSizeUnaryOperator {
    ShapeCornerSize m(ShapeCornerSize size);
}
