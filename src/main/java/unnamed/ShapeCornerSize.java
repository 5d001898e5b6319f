package unnamed;

import android.graphics.RectF;

/** The size of a shape's corner, in pixels, for the bounds the shape is drawn in. */
public interface ShapeCornerSize {
    float a(RectF bounds);
}
