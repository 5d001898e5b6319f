// Stand-in for androidx.leanback.widget.GridLayoutManager, of which the app's leanback grid code
// (unnamed.GridLayoutStrategy) reads only the lowest position it may prepend down to.
package androidx.leanback.widget;

public class GridLayoutManager {
    /** The lowest adapter position the grid lays out. */
    public int v;
}
