/*
 * Dialog in the CustomDialog style that inflates a layout and sets it as content. It then sizes
 * the window with 20 dp side padding, full or wrapped width and wrapped height, and applies a dim
 * level and the given gravity.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cloud.lazycat.app.movie.tv.R;

public final class LayoutDialog extends Dialog {

    public final int paddingDp;

    public final boolean wrapWidth;

    public final int gravity;

    public LayoutDialog(Context context, int gravity, boolean wrapWidth) {
        super(context, R.style.CustomDialog);
        this.paddingDp = 20;
        this.wrapWidth = wrapWidth;
        this.gravity = gravity;
    }

    public final View inflateAndShow(int layoutRes) {
        View inflate = LayoutInflater.from(getContext()).inflate(layoutRes, null);
        setContentView(inflate);
        Window window = getWindow();
        // Window settings are skipped when there is no window, but the inflated view is still
        // returned.
        if (window != null) {
            // Converts dp to pixels; for example, 20 dp at density 2.0 gives 40 px.
            int i2 = (int) (this.paddingDp * getContext().getResources().getDisplayMetrics().density);
            window.getDecorView().setPadding(i2, 0, i2, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // -2 is WRAP_CONTENT and -1 is MATCH_PARENT.
            attributes.width = this.wrapWidth ? -2 : -1;
            attributes.height = -2;
            // Stronger dimming in night mode.
            attributes.dimAmount = (getContext().getResources().getConfiguration().uiMode & 48) == 32 ? 0.45f : 0.2f;
            window.setAttributes(attributes);
            // Flag 2 is FLAG_DIM_BEHIND, which makes dimAmount take effect.
            window.addFlags(2);
            window.setGravity(this.gravity);
        }
        inflate.getClass();
        return inflate;
    }
}
