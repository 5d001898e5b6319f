/*
 * A focusable button with an icon and a single-line label, or only the icon when iconOnly hides
 * the label and widens the side padding. createBackground picks a rounded fill from primary and
 * busy. setBusy changes only the flag and the opacity, and setIcon and setLabel swap content after
 * creation. Focus changes go to FocusChangeHandler, and clicks go to ClickListener, which is given
 * onClick.
 */
package com.lorrevex.app.nativemovie;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import unnamed.CastSource;
import unnamed.CollectionUtils2;
import unnamed.DrawableUtils;
import unnamed.FocusChangeHandler;
import unnamed.Task;
import unnamed.ClickListener;

public final class NativeMovieDetailButton extends LinearLayout {
    public final CastSource sizer;

    public final boolean primary;

    public final ImageView icon;

    public final TextView label;

    public boolean busy;

    public NativeMovieDetailButton(Context context, CastSource sizer, String text, int iconRes, boolean primary, Task onClick, boolean iconOnly) {
        super(context);
        this.sizer = sizer;
        this.primary = primary;
        // generateViewId gives an id that does not clash with resource ids.
        setId(View.generateViewId());
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(17);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Horizontal padding only: a scaled 39 for icon-only buttons, else 10.
        int padding = sizer.dp(iconOnly ? 39 : 10);
        setPadding(padding, 0, padding, 0);
        setBackground(createBackground(false));

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(iconRes);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.icon = imageView;
        LayoutParams iconParams = new LayoutParams(sizer.dp(40), sizer.dp(40));
        iconParams.setMarginEnd(iconOnly ? 0 : sizer.dp(4));
        addView(this.icon, iconParams);

        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(-1);
        label.setTextSize(0, (float) sizer.dp(32));
        label.setIncludeFontPadding(true);
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setGravity(16);
        this.label = label;
        addView(this.label, new LayoutParams(-2, -1));
        if (iconOnly) {
            // Visibility 8 is GONE, so the hidden label takes no room.
            this.label.setVisibility(8);
        }
        setOnFocusChangeListener(new FocusChangeHandler(1, this));
        setOnClickListener(new ClickListener(this, 2, onClick));
    }

    public final GradientDrawable createBackground(boolean busy) {
        // Busy primary uses native_movie_primary, busy secondary 35% white (alpha 89), idle
        // primary native_movie_primary_idle, and idle secondary 15% white (alpha 38); each gets
        // corner radius dp(12).
        int color = !busy || !this.primary
                ? (busy ? Color.argb(89, 255, 255, 255) : (this.primary ? CollectionUtils2.resolveColor(getContext(), R.color.native_movie_primary_idle) : Color.argb(38, 255, 255, 255)))
                : CollectionUtils2.resolveColor(getContext(), R.color.native_movie_primary);
        return DrawableUtils.roundedRect(sizer.dp(12), color);
    }

    public final void setBusy(boolean busy) {
        this.busy = busy;
        // Busy buttons dim to 72% opacity.
        setAlpha(busy ? 0.72f : 1.0f);
    }

    public final void setIcon(int iconRes) {
        icon.setImageResource(iconRes);
    }

    public final void setLabel(String str) {
        label.setText(str);
    }

    public static final int INITIAL_VALUE = 0;
}
