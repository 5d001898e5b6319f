package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.lorrevex.app.nativemovie.ActorActivity;

/**
 * D-pad handling by kind. 0: the actor page's credit row sends down to its related works and
 * keeps the other directions. 1: a cast card keeps focus in its row at the row's ends. 6: the settings update row keeps
 * left and right. 7: up and down scroll the update changelog while it can scroll. 4: a card of the
 * search grid hands the D-pad keys to its grid handler (index, grid size, columns, key).
 */
public final class CastKeyListener implements View.OnKeyListener {
    public final int kind;
    public final Object target;

    public CastKeyListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        boolean horizontal = keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
        boolean vertical = keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
        switch (this.kind) {
            case 0: {
                if (!horizontal && !vertical) {
                    return false;
                }
                ActorActivity activity = (ActorActivity) this.target;
                if (down && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && activity.relatedAdapter != null) {
                    activity.selectRelatedItem(activity.focusedIndex, false);
                }
                return true;
            }
            case 1: {
                ViewHolderBase holder = (ViewHolderBase) this.target;
                int position = holder.getAdapterPosition();
                androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) holder.itemView.getParent();
                int last = list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 1;
                return horizontal && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? position <= 0 : position >= last);
            }
            case 4: {
                if (!down || !GridSizing.sizes.contains(keyCode)) {
                    return false;
                }
                NativeMovieCardHolder holder = (NativeMovieCardHolder) this.target;
                holder.rightFocusRequester.invoke(holder.focusedPosition, holder.movie.invoke(), holder.stripIndex, keyCode);
                return true;
            }
            case 6:
                return horizontal;
            default: {
                if (!vertical) {
                    return false;
                }
                View scroll = (View) this.target;
                int direction = keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : 1;
                if (!scroll.canScrollVertically(direction)) {
                    return false;
                }
                if (down) {
                    scroll.scrollBy(0, direction * scroll.getHeight() / 3);
                }
                return true;
            }
        }
    }
}
