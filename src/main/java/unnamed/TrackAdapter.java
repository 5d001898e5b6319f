/*
 * Draws one panel row for each entry in the overlay's tracks list, with sizes scaled by the
 * overlay's scaler. onCreateViewHolder builds a vertical row holding two single-line text views.
 * onBindViewHolder fills them by child position, hides an empty detail line and installs a focus
 * listener that repaints the colours. Selection is decided at bind time by comparing the option id
 * with the overlay's selectedId.
 */
package unnamed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrevex.app.nativemovie.NativeMovieTrackSelectionOverlay;

/**
 * The rows of the audio/subtitle panel: each option's label over its detail line, the selected
 * one in the primary colour; white when focused. A click hands the option to the panel.
 */
public final class TrackAdapter extends RecyclerAdapter {
    public final NativeMovieTrackSelectionOverlay overlay;

    public TrackAdapter(NativeMovieTrackSelectionOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public int getItemCount() {
        return this.overlay.tracks.size();
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        CastSource scaler = this.overlay.scaler;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setFocusable(true);
        row.setFocusableInTouchMode(true);
        row.setPadding(scaler.dp(32), scaler.dp(16), scaler.dp(32), scaler.dp(16));
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The first view, at 32 units, is the label and the second, at 24, is the detail; binding
        // reads them as children 0 and 1, so this order must stay.
        for (int size : new int[] {32, 24}) {
            TextView text = new TextView(parent.getContext());
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.dp(size));
            text.setSingleLine(true);
            row.addView(text);
        }
        return new ViewHolderBase(row) {
        };
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        SubtitleOption option = this.overlay.tracks.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView label = (TextView) row.getChildAt(0);
        TextView detail = (TextView) row.getChildAt(1);
        label.setText(option.label);
        detail.setText(option.detail);
        // A blank detail is GONE, so a label-only row shrinks to one line.
        detail.setVisibility(StringUtils.isBlank(option.detail) ? View.GONE : View.VISIBLE);
        boolean selected = option.id.equals(this.overlay.selectedId);
        CastSource scaler = this.overlay.scaler;
        View.OnFocusChangeListener focus = (view, hasFocus) -> {
            view.setBackground(DrawableUtils.roundedRect(scaler.dp(12), hasFocus ? Color.WHITE : Color.argb(26, 255, 255, 255)));
            // Focus wins over selection: a focused row is black on white even when selected.
            // Otherwise the selected row uses the primary colour, on a faint white background
            // (alpha 26 of 255).
            int color = hasFocus ? Color.BLACK : selected ? CollectionUtils2.getColor(view.getContext(), cloud.lazycat.app.movie.tv.R.color.native_movie_primary) : Color.WHITE;
            label.setTextColor(color);
            detail.setTextColor(color);
        };
        row.setOnFocusChangeListener(focus);
        // Running the listener once paints the current state, since a recycled row may carry
        // colours from another option or already have focus.
        focus.onFocusChange(row, row.hasFocus());
        row.setOnClickListener(new ClickListener(this.overlay, 13, option));
    }
}
