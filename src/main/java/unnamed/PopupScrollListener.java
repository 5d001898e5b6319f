/*
 * Hides the owner's popup as soon as the user starts a touch scroll in the list. Only changes of
 * scroll state matter, and onScroll does nothing.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final PopupController owner;

    public PopupScrollListener(final PopupController owner) {
        this.owner = owner;
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem,
                         final int visibleItemCount, final int totalItemCount) {
        // no-op
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
        final HideRunnable hideRunnable = owner.hideRunnable;
        final PopupWindow popupWindow = owner.popupWindow;

        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            // A popup whose input method mode is INPUT_METHOD_NOT_NEEDED is left open.
            if(popupWindow.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED) {
                return;
            }
            if(popupWindow.getContentView() != null) {
                // Any pending hide is removed first so it does not run a second time later. The
                // hide then runs right away on this thread.
                owner.handler.removeCallbacks(hideRunnable);
                hideRunnable.run();
            }
        }
    }
}
