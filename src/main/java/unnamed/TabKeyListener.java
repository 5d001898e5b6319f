package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

/**
 * D-pad on the search screen, by kind. 0: a key of the 6x6 letter grid (value its label, index its
 * place). Left from the first column stays; right from the last column moves to the tabs, folding
 * the keyboard away, when there are results. 1: a tab (value its SearchType, index its place).
 * Left from the first tab goes back to the keyboard, right from the last and up stay; down goes to
 * the first result: the first heading on "All", the first card of a tab's grid. Keys not handled
 * here keep the default focus search.
 */
public final class TabKeyListener implements View.OnKeyListener {
    public final NativeMovieSearchActivity activity;
    public final Object value;
    public final int index;
    public final int kind;

    public TabKeyListener(NativeMovieSearchActivity activity, Object value, int index, int kind) {
        this.activity = activity;
        this.value = value;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        NativeMovieSearchActivity activity = this.activity;
        if (this.kind == 0) {
            int column = this.index % 6;
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return column == 0;
            }
            if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT || column != 5) {
                return false;
            }
            if (activity.canShowTabs()) {
                activity.collapseKeyboard();
                NativeMovieSearchActivity.focusTabDefault(activity, null, 3);
            }
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (this.index == 0) {
                    activity.expandKeyboard();
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return this.index == SearchType.ENTRIES.size() - 1;
            case KeyEvent.KEYCODE_DPAD_UP:
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                // A tab focused moments ago is selected now, before focus leaves it.
                SearchType pending = activity.pendingScrollTab;
                if (pending != null) {
                    activity.selectTab(pending);
                }
                activity.scrollToItem(activity.selectedTab == SearchType.ALL ? new HeaderTarget(0) : new GridCard(0), 0);
                return true;
            }
            default:
                return false;
        }
    }
}
