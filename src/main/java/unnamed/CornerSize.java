package unnamed;

import android.graphics.RectF;

/** The size of a shape's corner, worked out for the shape's bounds. */
public interface CornerSize {
    float getEdgeSize(RectF bounds);
}
