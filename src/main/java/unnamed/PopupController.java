package unnamed;

import android.os.Handler;
import android.widget.PopupWindow;

/** A list popup: its window, the handler its tasks run on, and the task that hides it. */
public class PopupController {
    public PopupWindow popupWindow;
    public Handler handler;
    public HideRunnable hideRunnable;
}
