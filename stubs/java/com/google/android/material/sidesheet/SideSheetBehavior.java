// Stand-in for com.google.android.material.sidesheet.SideSheetBehavior, whose shrunk state field
// and state setter the app's settle task uses.
package com.google.android.material.sidesheet;

public class SideSheetBehavior {
    /** The sheet's state (2 settling). */
    public int e;
    /** The drag tracker, while the sheet can be dragged. */
    public unnamed.DragHelper f;

    /** setState: the state the sheet is in from now on. */
    public void j(int state) {
        e = state;
    }
}
