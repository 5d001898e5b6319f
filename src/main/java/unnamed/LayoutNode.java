/*
 * Mutable layout record for one widget. The root widget, level and reversed flag are fixed at
 * construction, while the flags, depth, position, weight, six widget slots and child list are
 * filled in later.
 */
package unnamed;

import java.util.ArrayList;

public final class LayoutNode {
    public boolean expanded;
    public boolean measured;
    public final boolean reversed;

    public final int level;
    public boolean selected;
    public boolean visible;
    public int depth;
    public int position;
    public float weight = 0.0f;
    public LayoutWidget first;
    public LayoutWidget second;
    public LayoutWidget third;
    public LayoutWidget fourth;
    public LayoutWidget fifth;
    public LayoutWidget sixth;
    public ArrayList children;
    public final LayoutWidget root;

    public LayoutNode(LayoutWidget widget, int i, boolean z) {
        this.root = widget;
        this.level = i;
        this.reversed = z;
    }
}
