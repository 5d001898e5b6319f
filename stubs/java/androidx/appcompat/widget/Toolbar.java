// Stand-in for androidx.appcompat.widget.Toolbar, whose shrunk field the app's menu code reads:
// j, the menu view, and P, the menu providers. A LinearLayout that holds it.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class Toolbar extends LinearLayout {
    /** The action menu shown at the end of the bar. */
    public ActionMenuView j;
    /** The menu providers registered on the bar. */
    public final unnamed.MenuProviderEntry.Host P = new unnamed.MenuProviderEntry.Host();

    public Toolbar(Context context) {
        super(context);
    }
}
