/*
 * Holds a shape's four corner treatments, four corner sizes and four edge treatments, and builds
 * them from theme attributes. b reads a style and an overlay style from view attributes and passes
 * them to a. a applies both to a themed context, reads one family and one size per corner (each
 * falling back to a shared default), and fills a ShapeAppearanceBuilder; c turns one attribute
 * into an absolute or relative corner size. f copies all twelve fields into a builder, which g
 * uses to make a new appearance whose corner sizes have gone through an operator; d and e test the
 * corners, edges and sizes.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import cloud.lazycat.app.movie.tv.R;

/**
 * Four CornerTreatment (a to d), four ShapeCornerSize sizes (e to h) and four EdgeTreatment (i to l). The no-argument constructor
 * fills in the defaults.
 */
public final class ShapeAppearance {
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

    public ShapeAppearance() {
        a = new RoundedCornerTreatment();
        b = new RoundedCornerTreatment();
        c = new RoundedCornerTreatment();
        d = new RoundedCornerTreatment();
        e = new AbsoluteCornerSize(0.0F);
        f = new AbsoluteCornerSize(0.0F);
        g = new AbsoluteCornerSize(0.0F);
        h = new AbsoluteCornerSize(0.0F);
        i = new EdgeTreatment(0);
        j = new EdgeTreatment(0);
        k = new EdgeTreatment(0);
        l = new EdgeTreatment(0);
    }

    public static ShapeAppearanceBuilder a(Context context, int styleRes, int overlayStyleRes, AbsoluteCornerSize defaultCornerSize) {
        // The overlay is applied to the same theme with force true, so its attributes replace
        // those of styleRes; an overlayStyleRes of 0 skips this step.
        Context themedContext = new ContextThemeWrapper(context, styleRes);
        if (overlayStyleRes != 0) {
            themedContext.getTheme().applyStyle(overlayStyleRes, true);
        }
        TypedArray array = themedContext.obtainStyledAttributes(R.styleable.ShapeAppearance);
        ShapeAppearanceBuilder builder;
        try {
            // Index 0 is the shared corner family, and indexes 3, 4, 2 and 1 override it for the
            // first to fourth corners, so a style that sets only index 0 gives all four corners
            // that family.
            int defaultFamily = array.getInt(0, 0);
            int firstFamily = array.getInt(3, defaultFamily);
            int secondFamily = array.getInt(4, defaultFamily);
            int thirdFamily = array.getInt(2, defaultFamily);
            int fourthFamily = array.getInt(1, defaultFamily);
            // Sizes follow the same pattern: index 5 is the shared size, itself falling back to
            // defaultCornerSize, and indexes 8, 9, 7 and 6 are the per-corner overrides.
            ShapeCornerSize defaultSize = c(array, 5, defaultCornerSize);
            ShapeCornerSize firstSize = c(array, 8, defaultSize);
            ShapeCornerSize secondSize = c(array, 9, defaultSize);
            ShapeCornerSize thirdSize = c(array, 7, defaultSize);
            ShapeCornerSize fourthSize = c(array, 6, defaultSize);
            builder = new ShapeAppearanceBuilder();
            builder.a = MaterialShapeUtils.j(firstFamily);
            builder.e = firstSize;
            builder.b = MaterialShapeUtils.j(secondFamily);
            builder.f = secondSize;
            builder.c = MaterialShapeUtils.j(thirdFamily);
            builder.g = thirdSize;
            builder.d = MaterialShapeUtils.j(fourthFamily);
            builder.h = fourthSize;
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            array.recycle();
        }
        return builder;
    }

    public static ShapeAppearanceBuilder b(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // b always starts from a zero absolute size, so a corner whose size attributes are all
        // unset gets size 0.
        AbsoluteCornerSize defaultCornerSize = new AbsoluteCornerSize(0.0F);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShapeStyle, defStyleAttr, defStyleRes);
        int styleRes = array.getResourceId(0, 0);
        int overlayStyleRes = array.getResourceId(1, 0);
        // Only the two resource ids are needed from this array, so it is recycled before a opens
        // its own.
        array.recycle();
        return a(context, styleRes, overlayStyleRes, defaultCornerSize);
    }

    public static ShapeCornerSize c(TypedArray array, int index, ShapeCornerSize fallback) {
        // peekValue gives null for an absent attribute, and any type other than dimension or
        // fraction also falls back; for example, 8dp at a density of 2 becomes
        // AbsoluteCornerSize(16).
        TypedValue value = array.peekValue(index);
        if (value != null) {
            int type = value.type;
            // dimension
            if (type == 5) {
                return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(value.data,
                        array.getResources().getDisplayMetrics()));
            }
            // fraction
            if (type == 6) {
                // With base and pbase both 1 the raw fraction comes back, so 50% gives
                // RelativeCornerSize(0.5).
                return new RelativeCornerSize(value.getFraction(1.0F, 1.0F));
            }
        }
        return fallback;
    }

    /**
     * True only when all four of a to d are RoundedCornerTreatment.
     */
    public final boolean d() {
        return b instanceof RoundedCornerTreatment && a instanceof RoundedCornerTreatment && c instanceof RoundedCornerTreatment && d instanceof RoundedCornerTreatment;
    }

    /**
     * Each of i to l must be exactly EdgeTreatment (subclasses fail getClass().equals), all four sizes must
     * be equal for these bounds, and d() must hold.
     */
    public final boolean e(RectF bounds) {
        boolean defaultEdges = l.getClass().equals(EdgeTreatment.class) && j.getClass().equals(EdgeTreatment.class)
                && i.getClass().equals(EdgeTreatment.class) && k.getClass().equals(EdgeTreatment.class);
        // The value from e is the reference that f, h and g are compared against, using exact
        // float equality.
        float size = e.a(bounds);
        boolean sameSizes = f.a(bounds) == size && h.a(bounds) == size && g.a(bounds) == size;
        return defaultEdges && sameSizes && d();
    }

    public final ShapeAppearanceBuilder f() {
        // Each field the copy needs is assigned below, and the treatment and size objects are
        // shared with this appearance, not duplicated.
        ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder(0);
        builder.a = a;
        builder.b = b;
        builder.c = c;
        builder.d = d;
        builder.e = e;
        builder.f = f;
        builder.g = g;
        builder.h = h;
        builder.i = i;
        builder.j = j;
        builder.k = k;
        builder.l = l;
        return builder;
    }

    /**
     * This appearance is left unchanged: only the new builder's four sizes are replaced, and the
     * corner and edge treatments carry over as they are.
     */
    public final ShapeAppearance g(CornerSizeUnaryOperator operator) {
        ShapeAppearanceBuilder builder = f();
        builder.e = operator.m(e);
        builder.f = operator.m(f);
        builder.h = operator.m(h);
        builder.g = operator.m(g);
        return builder.a();
    }

    @Override
    public final String toString() {
        // Only the four corner sizes are printed, in field order e to h.
        return "[" + e + ", " + f + ", " + g + ", " + h + "]";
    }

    /**
     * Unlike the no-argument constructor, this one assigns nothing, so all twelve fields stay null
     * until they are set.
     */
    public ShapeAppearance(int unused) {
    }
}
