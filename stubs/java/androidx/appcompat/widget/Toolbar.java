// Stand-in for androidx.appcompat.widget.Toolbar, whose shrunk field the app's menu code reads:
// j, the menu view. A LinearLayout that holds it.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class Toolbar extends LinearLayout {
    /** The action menu shown at the end of the bar. */
    public ActionMenuView j;

    public Toolbar(Context context) {
        super(context);
    }
}
