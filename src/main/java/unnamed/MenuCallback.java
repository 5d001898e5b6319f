package unnamed;

import android.view.MenuItem;

/** Hears about a menu: that it is being prepared, and items picked in it (true when handled). */
public interface MenuCallback {
    void setMenuCallback(AttachTarget menu);

    boolean hasEnabledAction(AttachTarget menu, MenuItem item);
}
