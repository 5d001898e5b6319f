package unnamed;

import android.view.View;

/**
 * A view's transition alpha (the alpha transitions animate, apart from the view's own alpha) and
 * its bounds set without a layout pass; impl is the shared instance.
 */
public class ViewUtils {
    public static final ViewUtils impl = new ViewUtils();

    public float getAlpha(View view) {
        return view.getTransitionAlpha();
    }

    public void setAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    public float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    public static void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
