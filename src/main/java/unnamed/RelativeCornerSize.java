package unnamed;

import android.graphics.RectF;

/** A corner size given as a fraction of the shorter side of the bounds (0.5 is half of it). */
public final class RelativeCornerSize implements ShapeCornerSize {
    public final float fraction;

    public RelativeCornerSize(float fraction) {
        this.fraction = fraction;
    }

    @Override
    public float a(RectF bounds) {
        return fraction * Math.min(bounds.width(), bounds.height());
    }

    @Override
    public String toString() {
        return fraction * 100 + "%";
    }
}
