package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * A menu popup that opens each submenu in a popup of its own, beside the row that opened it;
 * dismissing it dismisses those too. addMenu sets the menu it shows. overflowOnly changes nothing
 * here, as the items have no place outside the popup.
 */
public final class CascadingPopup extends MenuPopupBase {
    public final ArrayList<CascadingPopup> subPopups = new ArrayList<>();

    public CascadingPopup(Context context, View anchorView, int styleAttr, boolean overflowOnly) {
        super(context, null, anchorView, styleAttr);
    }

    @Override
    public void addMenu(AttachTarget menu) {
        this.menu = menu;
    }

    @Override
    public void openSubMenu(AttachTarget subMenu, View row) {
        CascadingPopup sub = new CascadingPopup(context, row, styleAttr, false);
        sub.addMenu(subMenu);
        sub.setAdapter(adapter);
        sub.setTransitionPopulated(transitionPopulated);
        sub.setHorizontalOffset(row.getWidth());
        sub.setVerticalOffset(-row.getHeight());
        subPopups.add(sub);
        sub.show();
    }

    @Override
    public void dismiss() {
        for (CascadingPopup sub : subPopups) {
            sub.dismiss();
        }
        subPopups.clear();
        super.dismiss();
    }
}
