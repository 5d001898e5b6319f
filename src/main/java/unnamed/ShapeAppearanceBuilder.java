/*
 * Copies twelve values (four corner treatments, four corner sizes, four edge treatments) into a
 * ShapeAppearance. The copies are reference assignments, so a shape built by a() shares these
 * treatment and size objects with the builder rather than holding copies.
 */
package unnamed;

/**
 * Builds a shape (ShapeAppearance) field by field, with ShapeAppearance's field names: new ShapeAppearanceBuilder() starts from ShapeAppearance's defaults,
 * new ShapeAppearanceBuilder(0) from nothing, and a() makes the shape.
 */
public final class ShapeAppearanceBuilder {
    public CornerTreatment a;
    public CornerTreatment b;
    public CornerTreatment c;
    public CornerTreatment d;
    public ShapeCornerSize e;
    public ShapeCornerSize f;
    public ShapeCornerSize g;
    public ShapeCornerSize h;
    public EdgeTreatment i;
    public EdgeTreatment j;
    public EdgeTreatment k;
    public EdgeTreatment l;

    public ShapeAppearanceBuilder() {
        ShapeAppearance defaults = new ShapeAppearance();
        a = defaults.a;
        b = defaults.b;
        c = defaults.c;
        d = defaults.d;
        e = defaults.e;
        f = defaults.f;
        g = defaults.g;
        h = defaults.h;
        i = defaults.i;
        j = defaults.j;
        k = defaults.k;
        l = defaults.l;
    }

    /**
     * Leaves all twelve fields null, so a() yields null corners, sizes and edges unless each one
     * is set first.
     */
    public ShapeAppearanceBuilder(int unused) {
    }

    public ShapeAppearance a() {
        // Each of the twelve fields is then overwritten from this builder, so whatever
        // ShapeAppearance(0) starts with does not survive.
        ShapeAppearance shape = new ShapeAppearance(0);
        shape.a = a;
        shape.b = b;
        shape.c = c;
        shape.d = d;
        shape.e = e;
        shape.f = f;
        shape.g = g;
        shape.h = h;
        shape.i = i;
        shape.j = j;
        shape.k = k;
        shape.l = l;
        return shape;
    }
}
