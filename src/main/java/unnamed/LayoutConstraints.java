package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The sizes the views of a layout resource ask for, by view id: load reads the layout's XML and
 * keeps {layout_width, layout_height} of each element that has an android:id (wrap_content when
 * one is not given).
 */
public final class LayoutConstraints {
    private static final int[] ATTRS = {android.R.attr.id, android.R.attr.layout_width, android.R.attr.layout_height};

    public final SparseArray<int[]> sizes = new SparseArray<>();

    public void load(Context context, int layoutId) {
        try (XmlResourceParser parser = context.getResources().getLayout(layoutId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), ATTRS);
                int id = a.getResourceId(0, View.NO_ID);
                if (id != View.NO_ID) {
                    sizes.put(id, new int[] {a.getLayoutDimension(1, ViewGroup.LayoutParams.WRAP_CONTENT),
                            a.getLayoutDimension(2, ViewGroup.LayoutParams.WRAP_CONTENT)});
                }
                a.recycle();
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read layout " + context.getResources().getResourceName(layoutId), e);
        }
    }
}
