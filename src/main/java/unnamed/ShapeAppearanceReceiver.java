package unnamed;

/**
 * Implemented by views that accept a ShapeAppearanceModel to apply.
 */
public interface ShapeAppearanceReceiver {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
