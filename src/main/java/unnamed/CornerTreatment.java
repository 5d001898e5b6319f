package unnamed;

/** How a shape (ShapeAppearance) draws one of its corners: RoundedCornerTreatment rounds it, CutCorner cuts it; MaterialShapeUtils.j picks one by family. */
public abstract class CornerTreatment {
}
