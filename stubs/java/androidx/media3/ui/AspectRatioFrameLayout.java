// Stand-in for androidx.media3.ui.AspectRatioFrameLayout, the frame PlayerView shows video in:
// it keeps the video's aspect ratio by the resize mode (0 fit, 1 fixed width, 2 fixed height,
// 3 fill, 4 zoom).
package androidx.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {
    private float aspectRatio;
    private int resizeMode;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    /** Width divided by height of the content; 0 lets the frame take its measured size. */
    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio <= 0 || resizeMode == 3) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float viewRatio = (float) width / height;
        if (resizeMode == 1 || (resizeMode == 0 && aspectRatio > viewRatio) || (resizeMode == 4 && aspectRatio < viewRatio)) {
            height = (int) (width / aspectRatio);
        } else {
            width = (int) (height * aspectRatio);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
