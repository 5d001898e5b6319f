package unnamed;

/** What a child of a coordinating layout is anchored to; ExtraLayoutParams keeps it. */
public abstract class LayoutBehavior {
}
