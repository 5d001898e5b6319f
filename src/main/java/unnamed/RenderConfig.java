/*
 * Holds two pools created with 0, a maxDepth fixed at 4 and a capacity built as new uw(26). Every
 * other field starts null.
 */
package unnamed;

import java.util.List;

public final class RenderConfig {
    public final ArrayMap primaryPool = new ArrayMap(0);
    public final zo0 secondaryPool = new zo0(0);
    public final int maxDepth;
    public final uw capacity;

    public fd0 focusState;
    public fh adapter;
    public y61 measureSpec;
    public b71 scrollState;
    public lc decorator;
    public DiskCacheFactory listener;
    public uw pendingUpdates;
    public je2 rootNode;
    public yo0 firstItem;
    public yo0 lastItem;
    public yo0 footer;
    public List children;

    public RenderConfig() {
        maxDepth = 4;
        capacity = new uw(26);
    }
}
