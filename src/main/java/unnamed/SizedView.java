package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** A container that reports its new size to sizeListener after each size change (TaskRunnable kind 0). */
public final class SizedView extends FrameLayout {
    public LambdaListener sizeListener;

    public SizedView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new TaskRunnable(0, this));
    }
}
