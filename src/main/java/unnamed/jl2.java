package unnamed;

/**
 * Builds a shape (ll2) field by field, with ll2's field names: new jl2() starts from ll2's defaults,
 * new jl2(0) from nothing, and a() makes the shape.
 */
public final class jl2 {
    public im a;
    public im b;
    public im c;
    public im d;
    public ru e;
    public ru f;
    public ru g;
    public ru h;
    public yb0 i;
    public yb0 j;
    public yb0 k;
    public yb0 l;

    public jl2() {
        ll2 defaults = new ll2();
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

    /** Leaves every field null. */
    public jl2(int unused) {
    }

    public ll2 a() {
        ll2 shape = new ll2(0);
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
