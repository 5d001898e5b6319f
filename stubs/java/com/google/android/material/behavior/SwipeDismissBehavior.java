// Stand-in for com.google.android.material.behavior.SwipeDismissBehavior; the app's settle runnable
// names it as its owner and keeps settling while its drag helper (field a) has more to do.
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    /** The drag helper that settles the swiped view; null before the first touch. */
    public unnamed.DragHelper a;
}
