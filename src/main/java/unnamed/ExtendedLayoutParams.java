/*
 * Extends HeightLayoutParams with six public int offsets: top, bottom, start, end, right and left.
 * Each constructor only delegates to the matching superclass constructor, so the offsets start at
 * zero until a caller sets them.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends HeightLayoutParams {
    public int topOffset;
    public int bottomOffset;
    public int startOffset;
    public int endOffset;
    public int rightOffset;
    public int leftOffset;

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(HeightLayoutParams source) {
        super(source);
    }

    public ExtendedLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public ExtendedLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
