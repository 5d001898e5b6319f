/*
 * Keeps the shared imeControllable flag current: on each change of the window's controllable inset
 * types it stores true only when the keyboard's type bit is among them.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

/** Notes whether the keyboard's insets can be controlled now. */
public final class ImeControllableListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final java.util.concurrent.atomic.AtomicBoolean imeControllable;

    public ImeControllableListener(java.util.concurrent.atomic.AtomicBoolean imeControllable) {
        this.imeControllable = imeControllable;
    }

    @Override
    public void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        imeControllable.set((typeMask & WindowInsets.Type.ime()) != 0);
    }
}
