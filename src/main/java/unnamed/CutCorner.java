package unnamed;

/** A corner of a shape (ShapeAppearance) cut off in a straight line. */
public final class CutCorner extends CornerTreatment {
}
