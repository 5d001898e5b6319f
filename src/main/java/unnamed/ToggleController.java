package unnamed;

import android.view.View;

/** Switches a control on or off: tells its callback, and refreshes the control when switched on. */
public final class ToggleController {
    public final View anchor;
    public final Callback callback;

    public ToggleController(View anchor, Callback callback) {
        this.anchor = anchor;
        this.callback = callback;
    }

    public void refresh() {
        this.anchor.refreshDrawableState();
    }

    /** Hears a control switched on or off. */
    public interface Callback {
        void onToggled(View anchor, boolean enabled);
    }
}
