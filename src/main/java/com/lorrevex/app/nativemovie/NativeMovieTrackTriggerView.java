/*
 * Builds a focusable, clickable horizontal pill with a single-line label and a chevron image
 * rotated 90 degrees clockwise. Focus changes go to FocusChangeHandler mode 6, and clicks go to
 * ClickListener mode 14 with the supplied Task. setLabel replaces the label text, and setBusy
 * records a flag and dims the whole view.
 */
package com.lorrevex.app.nativemovie;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import java.util.Objects;

import unnamed.CastSource;
import unnamed.DrawableUtils;
import unnamed.FocusChangeHandler;
import unnamed.Task;
import unnamed.ClickListener;

public final class NativeMovieTrackTriggerView extends LinearLayout {
    public final CastSource scaler;
    public final TextView labelView;
    /**
     * Written only through setBusy in this class; it mirrors the dimmed state.
     */
    public boolean busy;

    public NativeMovieTrackTriggerView(NativeMovieDetailActivity activity, CastSource scaler, String initialText, Task listener) {
        super(activity);
        this.scaler = Objects.requireNonNull(scaler);
        // The view is built in code, so a unique id is generated at runtime for anything that
        // refers to it by id.
        setId(View.generateViewId());
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        setPadding(this.scaler.dp(12), 0, this.scaler.dp(10), 0);
        setBackground(DrawableUtils.roundedRect(this.scaler.dp(12), 0));

        this.labelView = new TextView(activity);
        this.labelView.setText(initialText);
        this.labelView.setTextColor(Color.argb(204, 255, 255, 255));
        this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.dp(26));
        this.labelView.setIncludeFontPadding(true);
        this.labelView.setGravity(Gravity.CENTER_VERTICAL);
        this.labelView.setSingleLine(true);
        // The label is capped at 220 scaled units on one line, and longer text is cut with a
        // trailing ellipsis.
        this.labelView.setMaxWidth(this.scaler.dp(220));
        this.labelView.setEllipsize(TextUtils.TruncateAt.END);
        addView(this.labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        final var arrowView = new ImageView(activity);
        arrowView.setImageResource(R.drawable.ic_native_movie_detail_chevron_right);
        arrowView.setColorFilter(Color.WHITE);
        arrowView.setRotation(90f);
        arrowView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        final var arrowParams = new LayoutParams(this.scaler.dp(28), this.scaler.dp(28));
        arrowParams.setMarginStart(this.scaler.dp(2));
        addView(arrowView, arrowParams);

        setOnFocusChangeListener(new FocusChangeHandler(6, this));
        setOnClickListener(new ClickListener(this, 14, listener));
    }

    public final void setLabel(String text) {
        // A null text throws NullPointerException before the label changes.
        this.labelView.setText(Objects.requireNonNull(text));
    }

    public final void setBusy(boolean isBusy) {
        this.busy = isBusy;
        // Only alpha changes, to 0.65 while busy; clickability and focusability stay as the
        // constructor set them.
        setAlpha(isBusy ? 0.65f : 1f);
    }
}
