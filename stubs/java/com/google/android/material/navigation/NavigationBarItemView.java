// Stand-in for com.google.android.material.navigation.NavigationBarItemView, whose shrunk fields
// the app's layout listener reads to size the active indicator around the icon.
package com.google.android.material.navigation;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NavigationBarItemView extends FrameLayout {
    /** The active indicator view. */
    public View A;
    /** The icon view the badge is anchored to. */
    public View C;
    /** The icon container. */
    public View z;
    /** The indicator's largest width. */
    public int c0;
    /** The indicator's width setting (-2 wrap content). */
    public int e0;
    /** The indicator's side margin. */
    public int h0;
    /** The label visibility mode (1 selected only). */
    public int k0;
    /** The badge drawn over the icon, when one is set. */
    public unnamed.ItemBadge j0;

    public NavigationBarItemView(Context context) {
        super(context);
    }
}
