/*
 * Full-screen focusable panel showing a bold centred title above a scrollable body of overview
 * text. Focus never enters its children: both the panel and its ScrollView block descendant focus,
 * so the panel itself keeps focus and scrolls the text from dispatchKeyEvent. The scroll area
 * takes all height left under the title.
 */
package com.lorrevex.app.nativemovie;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import unnamed.CastSource;
import unnamed.CollectionUtils2;

public final class NativeMovieOverviewOverlay extends LinearLayout {
    public final CastSource dimens;
    public final ScrollView scrollView;

    /**
     * Builds white text whose size is dimens.dp(textSize) applied as raw pixels.
     */
    public final TextView createText(int textSize, String value) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.dp(textSize));
        return view;
    }

    public NativeMovieOverviewOverlay(Context context, CastSource dimens, String overview) {
        super(context);
        this.dimens = dimens;
        ScrollView scroll = new ScrollView(context);
        scroll.setFocusable(false);
        // Blocking descendant focus stops the ScrollView or its text from taking focus and
        // scrolling on its own.
        scroll.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        scroll.setVerticalScrollBarEnabled(true);
        // With fading off the scrollbar stays visible, and the dp(24) end padding keeps the text
        // clear of it.
        scroll.setScrollbarFadingEnabled(false);
        scroll.setOverScrollMode(OVER_SCROLL_NEVER);
        scroll.setPadding(0, 0, dimens.dp(24), 0);
        scrollView = scroll;
        setOrientation(VERTICAL);
        // The panel must be focusable and clickable itself, because it is the only view here
        // allowed to hold focus and receive keys.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setBackgroundColor(CollectionUtils2.getColor(context, R.color.native_movie_background));
        setPadding(dimens.dp(160), dimens.dp(64), dimens.dp(160), dimens.dp(48));

        TextView title = createText(38, context.getString(R.string.native_movie_overview_title));
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView body = createText(28, overview);
        body.setLineSpacing(dimens.dp(10), 1f);
        scroll.addView(body, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 makes the ScrollView fill the space under the title; the body
        // scrolls only when it is taller than that space.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
        params.topMargin = dimens.dp(32);
        addView(scroll, params);
    }

    // Up/down scroll the text; the other navigation and confirm keys are consumed.
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case 19:
            case 20:
                // Only ACTION_DOWN scrolls, dp(100) per press with -1 for up, while the matching
                // ACTION_UP is still returned as handled so the release does not reach anything
                // else.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    int direction;
                    if (event.getKeyCode() == 19) {
                        direction = -1;
                    } else {
                        direction = 1;
                    }
                    scrollView.smoothScrollBy(0, dimens.dp(100) * direction);
                }
                return true;
            case 21:
            case 22:
            case 23:
            // Returning true for left, right, centre and Enter keeps focus from leaving the panel
            // and stops any click; keys such as Back reach super.dispatchKeyEvent.
            case 66:
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }
}
