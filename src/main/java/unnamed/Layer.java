package unnamed;

/** The layer a MatrixDrawer draws shadows for; the drawers read nothing from it. */
public class Layer {
}
