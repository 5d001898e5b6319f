package unnamed;

import android.view.ViewTreeObserver;

/** Follows layout passes of a popup's anchor to keep the popup placed. */
public interface LayoutListener extends ViewTreeObserver.OnGlobalLayoutListener {
}
