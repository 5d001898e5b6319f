package unnamed;

/** A widget of a constraint layout that a LayoutNode arranges. */
public class LayoutWidget {
}
