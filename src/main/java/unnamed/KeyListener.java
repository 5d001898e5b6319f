package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieCardView;

/**
 * D-pad handling by kind. 0: a library card hands each D-pad press, with its position, to the
 * card adapter's direction callback. 1: a home shelf heading hands D-pad presses to its callback.
 * 2: Enter or the centre key in the settings overlay's version field presses its confirm button.
 */
public final class KeyListener implements View.OnKeyListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public KeyListener(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (this.kind) {
            case 0: {
                CardViewHolder holder = (CardViewHolder) this.second;
                NativeMovieCardAdapter adapter = (NativeMovieCardAdapter) this.third;
                int position = holder.getAdapterPosition();
                if (event.getAction() != KeyEvent.ACTION_DOWN || position == -1
                        || !NativeMovieCardAdapter.IDS_WITH_SPECIAL_SPAN.contains(keyCode)) {
                    return false;
                }
                adapter.onFocusChange.invoke(position, keyCode);
                return true;
            }
            case 1:
                if (event.getAction() != KeyEvent.ACTION_DOWN || !NativeMovieCardAdapter.IDS_WITH_SPECIAL_SPAN.contains(keyCode)) {
                    return false;
                }
                ((Transform) this.first).invoke(keyCode);
                return true;
            default:
                if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    ((View) this.third).performClick();
                }
                return true;
        }
    }
}
