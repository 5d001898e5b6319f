/*
 * Supplies one row: a bold, white, single-line text view that onCreateViewHolder builds and
 * onBindViewHolder fills with title.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** The one-row header of the genre screen: the genre's name above its grid. */
public final class NativeMovieSidePanelAdapter extends RecyclerAdapter {
    public final CastSource metrics;
    public final String title;

    public NativeMovieSidePanelAdapter(CastSource metrics, String title) {
        this.metrics = metrics;
        this.title = title;
    }

    @Override
    public int getItemCount() {
        // With a single row, onBindViewHolder only gets position 0, and it ignores the position.
        return 1;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setTextColor(Color.WHITE);
        // COMPLEX_UNIT_PX takes the value metrics.dp returns as pixels, with no further scaling by
        // the TextView.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.metrics.dp(52));
        view.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setSingleLine(true);
        // The top and bottom padding are 60 and 40 passed through metrics.dp, and there is no side
        // padding.
        view.setPadding(0, this.metrics.dp(60), 0, this.metrics.dp(40));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The empty anonymous subclass adds nothing to ViewHolderBase beyond holding the view.
        return new ViewHolderBase(view) {
        };
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        ((TextView) holder.itemView).setText(this.title);
    }
}
