package unnamed;

import android.view.MenuItem;

/** Hears the pointer enter and leave items of a cascading menu, to open submenus after a delay. */
public interface MenuHoverListener {
    void cancelPending(AttachTarget menu, MenuItem item);

    void scheduleAt(AttachTarget menu, MenuItemModel item);
}
