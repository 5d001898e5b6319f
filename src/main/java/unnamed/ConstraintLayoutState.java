/*
 * Reads one layout-variant element from its XML attributes: a target layout id plus optional
 * width, height and translation values. Each dimension starts as NaN and the id as -1, so any
 * attribute the element omits keeps that marker. A layout-typed id also has its constraints
 * loaded.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;

import cloud.lazycat.app.movie.tv.R;

public final class ConstraintLayoutState {
    public float height;
    public float width;
    public int layoutId;
    public float translationY;
    public float translationX;

    public ConstraintLayoutState(Context context, XmlResourceParser parser) {
        translationY = Float.NaN;
        height = Float.NaN;
        translationX = Float.NaN;
        width = Float.NaN;
        layoutId = -1;
        // Attributes are resolved through the LayoutVariant styleable; getIndex returns a position
        // within that styleable, so the 0 to 4 tested below are positions, not resource ids.
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.LayoutVariant);
        Resources r = context.getResources();
        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                layoutId = a.getResourceId(attr, layoutId);
                String type = r.getResourceTypeName(layoutId);
                r.getResourceName(layoutId);
                // Constraints are loaded only when the id names a resource of type layout; the
                // loaded LayoutConstraints object is not kept in any field here.
                if ("layout".equals(type)) {
                    LayoutConstraints constraints = new LayoutConstraints();
                    constraints.load(context, layoutId);
                }
            } else if (attr == 1) {
                // getDimension converts the XML value to pixels, and passing the current field as
                // the default keeps NaN when there is no value.
                width = a.getDimension(attr, width);
            } else if (attr == 2) {
                height = a.getDimension(attr, height);
            } else if (attr == 3) {
                translationX = a.getDimension(attr, translationX);
            } else if (attr == 4) {
                translationY = a.getDimension(attr, translationY);
            } else {
                Log.v("ConstraintLayoutStates", "Unknown tag");
            }
        }
        // The TypedArray goes back to the pool here, so no attribute reads may follow.
        a.recycle();
    }
}
