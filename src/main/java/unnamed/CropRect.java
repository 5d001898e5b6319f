/*
 * An immutable pixel rectangle compared by value on all four fields, so equal crops can be matched
 * in maps and sets.
 */
package unnamed;

/** The visible part of a subtitle image plane, in pixels. */
public final class CropRect {
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public CropRect(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CropRect)) {
            return false;
        }
        CropRect other = (CropRect) obj;
        return left == other.left && top == other.top && width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        // Combines the fields in order with factor 31, e.g. (1,2,3,4) gives ((1·31+2)·31+3)·31+4 =
        // 31810.
        return ((left * 31 + top) * 31 + width) * 31 + height;
    }
}
