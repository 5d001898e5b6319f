/*
 * Caps the measure specs this ScrollView gets, so the changelog never grows past maxWidth or
 * maxHeight.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

/** The update prompt's changelog: a scroll view no wider than maxWidth and no taller than maxHeight (px). */
public final class ChangelogScrollView extends ScrollView {
    public int maxWidth = Integer.MAX_VALUE;
    public int maxHeight = Integer.MAX_VALUE;

    public ChangelogScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(capped(widthMeasureSpec, maxWidth), capped(heightMeasureSpec, maxHeight));
    }

    static int capped(int measureSpec, int max) {
        int size = View.MeasureSpec.getSize(measureSpec);
        // An unbounded spec becomes AT_MOST max, so the view still wraps its content but stops at
        // the cap.
        if (View.MeasureSpec.getMode(measureSpec) == View.MeasureSpec.UNSPECIFIED) {
            return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
        }
        // A larger bounded size is cut to max and keeps its mode: EXACTLY 900 with max 600 becomes
        // EXACTLY 600.
        return size <= max ? measureSpec : View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.getMode(measureSpec));
    }
}
