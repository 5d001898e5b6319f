package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;

/**
 * Marks a settings row as focused by its background; kind 1 (the update row) also shows its
 * status text in white while focused and in the secondary colour otherwise.
 */
public final class RowFocusListener implements View.OnFocusChangeListener {
    public final LinearLayout row;
    public final NativeMovieSettingsOverlay overlay;
    public final int kind;

    public RowFocusListener(LinearLayout row, NativeMovieSettingsOverlay overlay, int kind) {
        this.row = row;
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        row.setBackground(overlay.rowBackground(hasFocus));
        if (kind == 1) {
            TextView status = overlay.updateStatusView;
            if (status != null) {
                status.setTextColor(hasFocus ? -1 : overlay.secondaryTextColor());
            }
        }
    }
}
