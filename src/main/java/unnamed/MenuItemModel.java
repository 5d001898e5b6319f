package unnamed;

import android.view.MenuItem;

/** One item of a menu: the platform item, whether it can be picked, and its submenu if any. */
public final class MenuItemModel {
    public final MenuItem item;
    public boolean enabled = true;
    public AttachTarget subMenu;

    public MenuItemModel(MenuItem item) {
        this.item = item;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean hasSubMenu() {
        return this.subMenu != null;
    }
}
