/*
 * Hides the soft keyboard for anchorView. When the view has a WindowInsetsController, it asks that
 * controller to hide the IME inset type. Otherwise it falls back to InsetsHider.hideIme.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeHider extends InsetsHider {

    public View anchorView;

    @Override
    public final void hideIme() {
        WindowInsetsController windowInsetsController;
        View v = this.anchorView;
        if (v != null) {
            windowInsetsController = v.getWindowInsetsController();
        } else {
            // A null anchorView gives no controller, so the superclass path runs.
            windowInsetsController = null;
        }

        if (windowInsetsController != null) {
            AtomicBoolean imeRemovalPending = new AtomicBoolean(false);

            ImeControllableListener controllableInsetsChangedListener = new ImeControllableListener(imeRemovalPending);
            windowInsetsController.addOnControllableInsetsChangedListener(
                    controllableInsetsChangedListener
            );

            // The flag shared with the listener is checked right after registration; only while it
            // is still false does the InputMethodManager hide the keyboard for the view's window
            // token.
            if (!imeRemovalPending.get() && v != null) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE
                );
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }

            // The listener is removed before hide, so it exists only for the duration of this
            // call.
            windowInsetsController.removeOnControllableInsetsChangedListener(
                    controllableInsetsChangedListener
            );
            windowInsetsController.hide(WindowInsets.Type.ime());
        } else {
            super.hideIme();
        }
    }

    public ImeHider(View object) {
        super(object);
    }
}
