package unnamed;

import android.graphics.RectF;

/** A corner size of a fixed number of pixels, whatever the bounds. */
public final class AbsoluteCornerSize implements ShapeCornerSize {
    public final float size;

    public AbsoluteCornerSize(float size) {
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
