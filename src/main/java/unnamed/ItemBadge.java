package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * A badge (dot or count) drawn over a navigation item's icon: it takes the icon's bounds and sits
 * at the icon's top end corner.
 */
public final class ItemBadge extends GradientDrawable {
    public View anchor;

    public void anchorTo(View anchor, ViewGroup parent) {
        this.anchor = anchor;
        Rect bounds = new Rect();
        anchor.getDrawingRect(bounds);
        int size = Math.min(bounds.width(), bounds.height()) / 3;
        setShape(OVAL);
        setBounds(bounds.right - size, bounds.top, bounds.right, bounds.top + size);
        anchor.getOverlay().add(this);
    }
}
