/*
 * The holder builds its own focusable, bold, white TextView and gives it a faint rounded
 * background while it has focus. D-pad key presses go to onKey with the section bound at that
 * moment. Other keys are left to the view's default handling.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * A section heading of the search screen's "All" list (title plus " ›"). A click selects its tab
 * through onTabClick; a D-pad key goes to onKey with the section and the key.
 */
public final class HeaderHolder extends ViewHolderBase {
    public final TextView titleView;
    public final DirectionHandler onTabClick;
    /**
     * The constructor sets neither sectionId nor kind; they hold whatever was last bound, and the
     * key listener reads sectionId when the key arrives.
     */
    public int sectionId;
    public SearchType kind;

    public HeaderHolder(Context context, CastSource metrics, MovieActivityCallback onKey, DirectionHandler onTabClick) {
        super(new TextView(context));
        TextView titleView = (TextView) this.itemView;
        titleView.setLayoutParams(new HeightLayoutParams(-2, metrics.dp(76)));
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextColor(Color.WHITE);
        // The size is taken as raw pixels, so the value from metrics.dp(36) is applied as is, with
        // no second dp or sp scaling.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, metrics.dp(36));
        titleView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        titleView.setPadding(metrics.dp(20), 0, metrics.dp(20), 0);
        titleView.setOnFocusChangeListener((view, hasFocus) ->
                view.setBackground(DrawableUtils.roundedRect(metrics.dp(16), hasFocus ? Color.argb(38, 255, 255, 255) : Color.TRANSPARENT)));
        titleView.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN || !GridSizing.sizes.contains(keyCode)) {
                return false;
            }
            onKey.invoke(this.sectionId, keyCode);
            return true;
        });
        titleView.setOnClickListener(new ClickListenerA(9, this));
        this.titleView = titleView;
        this.onTabClick = onTabClick;
    }
}
