package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Adds weight to the frame layout params; gravity is the inherited field that the frame layout
 * reads. The constructors only pass through.
 */
public final class FrameParams extends FrameLayout.LayoutParams {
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
