package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Screen hooks by kind. 20: the search screen's root keeps the on-screen keyboard's height as
 * bottom padding, so the keyboard never covers the results. 19: the home screen's hook on its
 * update downloader (stored there; it handles no insets).
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;
    public final Object owner;

    public InsetsListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        int bottom = Build.VERSION.SDK_INT >= 30 ? insets.getInsets(WindowInsets.Type.ime()).bottom : insets.getSystemWindowInsetBottom();
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        return insets;
    }
}
