package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieHeader;

/**
 * D-pad on the home header. 0, a tab: up and down go to the header's direction callback with
 * the tab; left and right move between tabs as usual. 1, an icon button: down goes to the active
 * tab (unless the tab row is hidden), up stays put.
 */
public final class HeaderKeyListener implements View.OnKeyListener {
    public final NativeMovieHeader header;
    public final int kind;
    public final Object target;

    public HeaderKeyListener(NativeMovieHeader header, int kind, Object target) {
        this.header = header;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || (keyCode != KeyEvent.KEYCODE_DPAD_UP && keyCode != KeyEvent.KEYCODE_DPAD_DOWN)) {
            return false;
        }
        if (this.kind == 0) {
            this.header.onTabSelected.invoke(this.target, keyCode);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (this.header.noLibraryMode) {
                return false;
            }
            this.header.focusTab(this.header.activeTab);
        }
        return true;
    }
}
