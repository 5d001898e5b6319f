/*
 * Builds a focusable menu row in code: a weighted text column holding a single-line title and, for
 * network items, a subtitle, followed by a fixed-size check icon. The constructor lays out the
 * views and installs a focus listener. Each focus change calls updateFocusState, which rebuilds
 * the rounded background through createBackground and swaps the text and icon colors. Icon
 * visibility comes from the showIcon field and only takes effect when updateFocusState runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

public final class MenuItemView extends LinearLayout {

    /**
     * Converts design units to pixels; every size, text size, radius and stroke width in this row
     * goes through it.
     */
    public final CastSource sizer;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;

    /**
     * Read only in updateFocusState, so changing it shows nothing until that method runs again,
     * for example on the next focus change.
     */
    public boolean showIcon;

    public MenuItemView(Context context, CastSource sizer, boolean isNetworkItem) {
        super(context);
        this.sizer = sizer;

        setId(View.generateViewId());
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);

        setBackground(createBackground(false));
        // Network items are 120 tall to fit a 52 title plus a 44 subtitle (96 in total); plain
        // items are 80 tall with a single 64 title.
        setLayoutParams(new HeightLayoutParams(
                LayoutParams.MATCH_PARENT, sizer.dp(isNetworkItem ? 120 : 80)
        ));

        // 内容容器
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(sizer.dp(32), 0, sizer.dp(12), 0);
        // Zero width with weight 1 lets the text column take all the space left after the trailing
        // icon.
        addView(content, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        // 标题
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        // The value from dp() is applied as raw pixels, so no further scaling happens here.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.dp(32));
        titleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        titleView.setIncludeFontPadding(true);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        content.addView(titleView, new LayoutParams(
                LayoutParams.MATCH_PARENT, sizer.dp(isNetworkItem ? 52 : 64)
        ));

        // 副标题
        subtitleView = new TextView(context);
        subtitleView.setTextColor(Color.rgb(163, 163, 163));
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizer.dp(28));
        subtitleView.setIncludeFontPadding(true);
        subtitleView.setGravity(Gravity.CENTER_VERTICAL);
        subtitleView.setSingleLine(true);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        // The subtitle is always created and is recolored in updateFocusState, but it is only
        // attached for network items.
        subtitleView.setVisibility(isNetworkItem ? VISIBLE : GONE);
        if (isNetworkItem) {
            content.addView(subtitleView, new LayoutParams(
                    LayoutParams.MATCH_PARENT, sizer.dp(44)
            ));
        }

        // 选中图标
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.ic_hportal_settings_selected);
        iconView.setColorFilter(Color.WHITE);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // INVISIBLE rather than GONE keeps the icon's 32-unit width and margin reserved, so the
        // text column does not shift when the check appears.
        iconView.setVisibility(INVISIBLE);
        LayoutParams iconParams = new LayoutParams(sizer.dp(32), sizer.dp(32));
        iconParams.setMarginEnd(sizer.dp(32));
        addView(iconView, iconParams);

        // 焦点监听
        setOnFocusChangeListener((v, hasFocus) -> updateFocusState());
    }

    public final GradientDrawable createBackground(boolean focused) {
        // The unfocused fill is white at alpha 26 of 255 (about 10%), and the focused fill is
        // opaque white; the border keeps the translucent white in both states.
        int bgColor = focused ? Color.WHITE : Color.argb(26, 255, 255, 255);
        GradientDrawable d = DrawableUtils.roundedRect(sizer.dp(12), bgColor);
        d.setStroke(sizer.dp(2), Color.argb(26, 255, 255, 255));
        return d;
    }

    public final void updateFocusState() {
        // hasFocus() is also true when a descendant holds focus.
        boolean focused = hasFocus();
        setBackground(createBackground(focused));

        int titleColor;
        // Focus inverts the palette: on the white background the title turns black, the subtitle
        // turns a darker grey and the icon tint turns black.
        if (focused) {
            titleColor = Color.BLACK;
        } else {
            titleColor = Color.WHITE;
        }
        titleView.setTextColor(titleColor);

        int subtitleColor;
        if (focused) {
            subtitleColor = Color.rgb(138, 138, 138);
        } else {
            subtitleColor = Color.rgb(163, 163, 163);
        }
        subtitleView.setTextColor(subtitleColor);

        // Icon visibility follows showIcon regardless of focus.
        iconView.setVisibility(showIcon ? VISIBLE : INVISIBLE);
        iconView.setColorFilter(focused ? Color.BLACK : Color.WHITE);
    }
}
