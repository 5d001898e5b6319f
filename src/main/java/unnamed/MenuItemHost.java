package unnamed;

import android.view.MenuItem;

/** Wraps a platform menu item into the item the host's listeners expect. */
public interface MenuItemHost {
    MenuItem wrap(MenuItem item);
}
