// Stand-in for androidx.appcompat.widget.ActionMenuView, whose shrunk field the app's menu code
// reads: D, the menu's callback, C, its overflow presenter, and I, the item click listener. A
// LinearLayout holding the menu's item views.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.TypedDelegate;

public class ActionMenuView extends LinearLayout {
    /** The callback the menu reports to. */
    public TypedDelegate D;
    /** Shows the items that do not fit, when any. */
    public unnamed.OverflowPresenter C;
    /** Told when an item is picked. */
    public unnamed.ItemClickListener I;

    public ActionMenuView(Context context) {
        super(context);
    }
}
