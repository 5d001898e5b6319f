package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A menu popup with one list, for the menu given at construction (addMenu changes nothing): a
 * submenu takes the menu's place in the same list. overflowOnly changes nothing here, as the items
 * have no place outside the popup.
 */
public final class StandardPopup extends MenuPopupBase {
    public StandardPopup(Context context, AttachTarget menu, View anchorView, int styleAttr, boolean overflowOnly) {
        super(context, menu, anchorView, styleAttr);
    }

    @Override
    public void addMenu(AttachTarget menu) {
    }

    @Override
    public void openSubMenu(AttachTarget subMenu, View row) {
        menu = subMenu;
        fill(getListView(), subMenu);
    }
}
