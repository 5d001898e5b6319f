package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Adds gravity and weight to the frame layout params. The constructors only pass through.
 */
public final class FrameParams extends FrameLayout.LayoutParams {
    public int gravity;
    public float weight;

    public FrameParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public FrameParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public FrameParams(int w, int h) {
        super(w, h);
    }
}
