// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior, whose shrunk field the
// app's animator reads: e, the sheet's shape drawable.
package com.google.android.material.bottomsheet;

import unnamed.AnimatedObject;

public class BottomSheetBehavior {
    /** The sheet's background shape, animated as the sheet expands. */
    public AnimatedObject e;
}
