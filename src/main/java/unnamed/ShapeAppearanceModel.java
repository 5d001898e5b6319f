package unnamed;

/** A shape's corners and edges, handed to the views and animators that draw it. */
public class ShapeAppearanceModel {
}
