package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * A popup that shows a menu and, beside it, the submenus opened from it: the menus showing (in
 * order), the handler that runs delayed hover actions, and whether a submenu is being closed on
 * purpose.
 */
public final class MenuPopup {
    public final Handler hoverHandler = new Handler(Looper.getMainLooper());
    public final ArrayList<MenuPopupEntry> showingMenus = new ArrayList<>();
    public boolean closingSubmenu;
}
