package unnamed;

/** A rounded corner of a shape (ShapeAppearance); the default corner. */
public final class RoundedCornerTreatment extends CornerTreatment {
}
