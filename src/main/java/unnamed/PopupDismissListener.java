/*
 * Popup dismiss listener that detaches a given global layout listener from the anchor view's tree
 * observer. Once the popup is gone, that listener stops receiving layout callbacks from the
 * anchor's tree.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener 
{
    public PopupDismissListener(PopupOwner popupOwner, LayoutListener layoutListener)
    {
        this.popupOwner = popupOwner;
        this.layoutListener = layoutListener;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss()
    {
        ViewTreeObserver viewTreeObserver = popupOwner.anchorView.getViewTreeObserver();

        if (viewTreeObserver != null)
        {
            // removeGlobalOnLayoutListener is the older, deprecated name for
            // removeOnGlobalLayoutListener.
            viewTreeObserver.removeGlobalOnLayoutListener(layoutListener);
        }
    }


    public final PopupOwner popupOwner;
    public final LayoutListener layoutListener;
}
