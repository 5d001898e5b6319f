/*
 * Handles D-pad keys on a detail-screen button, with index picking one of two mirror-image
 * behaviours. On key down, DOWN calls the adapter's detailListener and one horizontal key moves
 * focus to the stored button. UP and the other horizontal key are consumed so focus goes nowhere.
 * Key-up events and all other keys return false and get default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieDetailButton;

public final class NativeMovieKeyListener implements View.OnKeyListener {
    public final int index;
    /**
     * The view that gains focus on the horizontal key; onKey never uses its own view argument.
     */
    public final NativeMovieDetailButton button;

    public final NativeMovieDetailAdapter adapter;

    public NativeMovieKeyListener(NativeMovieDetailButton nativeMovieDetailButton, NativeMovieDetailAdapter nativeMovieDetailAdapter, int i) {
        this.index = i;
        this.button = nativeMovieDetailButton;
        this.adapter = nativeMovieDetailAdapter;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        int index = this.index;
        NativeMovieDetailAdapter adapter = this.adapter;
        View button = this.button;
        switch (index) {
            case 0:
                // Action 0 is KeyEvent.ACTION_DOWN; codes 19 to 22 are KeyEvent DPAD_UP, DOWN,
                // LEFT and RIGHT, and here RIGHT moves focus.
                if (keyEvent.getAction() == 0) {
                    switch (i) {
                        case 20:
                            adapter.detailListener.invoke();
                            return true;
                        case 22:
                            button.requestFocus();
                            return true;
                        case 19:
                        case 21:
                            return true;
                    }
                }
                return false;
            default:
                // Mirror of index 0: here LEFT (21) moves focus and RIGHT (22) is consumed.
                if (keyEvent.getAction() == 0) {
                    switch (i) {
                        case 20:
                            adapter.detailListener.invoke();
                            return true;
                        case 21:
                            button.requestFocus();
                            return true;
                        case 19:
                        case 22:
                            return true;
                    }
                }
                return false;
        }
    }
}
