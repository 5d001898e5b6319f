package unnamed;

import android.view.MenuItem;

/** Hears a toolbar menu item picked; true when handled. */
public interface ItemClickListener {
    boolean onMenuItemClick(MenuItem item);
}
