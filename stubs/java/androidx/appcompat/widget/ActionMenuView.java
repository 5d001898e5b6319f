// Stand-in for androidx.appcompat.widget.ActionMenuView, whose shrunk field the app's menu code
// reads: D, the menu's callback. A LinearLayout holding the menu's item views.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.TypedDelegate;

public class ActionMenuView extends LinearLayout {
    /** The callback the menu reports to. */
    public TypedDelegate D;

    public ActionMenuView(Context context) {
        super(context);
    }
}
