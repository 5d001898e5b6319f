package unnamed;

import android.view.View;

/**
 * Focus on the search keyword field: once it loses focus it is made unfocusable again, after the
 * focus pass and only if it has not taken focus back (TaskRunnable kind 5), so the D-pad passes
 * over it.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            view.post(new TaskRunnable(5, view));
        }
    }
}
