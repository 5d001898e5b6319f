package unnamed;

import android.view.View;

/** Shows a popup anchored to a view. */
public class PopupOwner {
    public View anchorView;
}
