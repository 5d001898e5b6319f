package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * The layout params of a RecyclerView item: margins, plus the holder of the view and the space
 * its decorations asked for, both set by the RecyclerView.
 */
public class HeightLayoutParams extends ViewGroup.MarginLayoutParams {
    public ViewHolderBase holder;
    public final Rect decorInsets = new Rect();

    public HeightLayoutParams(int width, int height) {
        super(width, height);
    }

    public HeightLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public HeightLayoutParams(HeightLayoutParams source) {
        super((ViewGroup.MarginLayoutParams) source);
    }

    public HeightLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public HeightLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
