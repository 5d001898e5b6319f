package unnamed;

import android.graphics.RectF;

/** A corner size of a fixed number of pixels, whatever the bounds. */
public final class j implements ShapeCornerSize {
    public final float size;

    public j(float size) {
        this.size = size;
    }

    @Override
    public float a(RectF bounds) {
        return size;
    }

    @Override
    public String toString() {
        return size + "px";
    }
}
