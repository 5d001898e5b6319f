package unnamed;

import java.util.ArrayList;

/**
 * A menu: its items, and the callback told when an item is picked. performItemAction runs an
 * item (opening its submenu when it has one); close shuts the menu.
 */
public class AttachTarget {
    public final ArrayList<MenuItemModel> items = new ArrayList<>();
    public MenuCallback callback;
    public boolean closed;

    public void close(boolean allMenus) {
        this.closed = true;
    }

    /** flags 4: keep the menu open after the action. */
    public boolean performItemAction(MenuItemModel item, int flags) {
        if (item == null || !item.isEnabled()) {
            return false;
        }
        boolean handled = this.callback != null && this.callback.hasEnabledAction(this, item.item);
        if (item.hasSubMenu()) {
            item.subMenu.closed = false;
            return true;
        }
        if ((flags & 4) == 0) {
            close(true);
        }
        return handled;
    }
}
