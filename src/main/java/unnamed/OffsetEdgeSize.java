package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * Size based on the wrapped CornerSize that is offset by the given amount. Result edge is always at
 * least 0.
 *
 * <p>For example, if the wrapped CornerSize evaluates to 12 and the offset is -18, then the final
 * size evaluates to 0, even though 12 + -18 = -6, because the final size cannot be less than 0.
 */
public final class OffsetEdgeSize implements CornerSize {
    public final CornerSize wrapped;
    public final float offset;

    /**
     * Nested offsets collapse into one. Wrapping 4 around (-2 around X) stores X with offset 2.
     */
    public OffsetEdgeSize(float offset, CornerSize other) {
        CornerSize size = other;
        float newOffset = offset;
        while (size instanceof OffsetEdgeSize) {
            newOffset += ((OffsetEdgeSize) size).offset;
            size = ((OffsetEdgeSize) size).wrapped;
        }
        this.wrapped = size;
        this.offset = newOffset;
    }

    @Override
    public final float getEdgeSize(RectF bounds) {
        return Math.max(0, wrapped.getEdgeSize(bounds) + this.offset);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OffsetEdgeSize)) {
            return false;
        }
        OffsetEdgeSize that = (OffsetEdgeSize) other;
        // Because the constructor flattens chains, sizes built by different nesting but with the
        // same total offset compare equal.
        return wrapped.equals(that.wrapped) && offset == that.offset;
    }

    @Override
    public final int hashCode() {
        // The offset is boxed to Float for Arrays.hashCode.
        Object[] values = {wrapped, offset};
        return Arrays.hashCode(values);
    }
}
