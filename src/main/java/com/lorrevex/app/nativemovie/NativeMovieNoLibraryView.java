/*
 * Static screen of two poster images placed mirror-wise about the horizontal centre, with a
 * centred bold instruction text below them; none of its views take focus. Every size and offset
 * comes from dimens.dp, so the layout scales with whatever that method returns.
 */
package com.lorrevex.app.nativemovie;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import unnamed.CastSource;

public final class NativeMovieNoLibraryView extends FrameLayout {
    public final CastSource dimens;

    /**
     * Adds one purely decorative poster: focus, clicks, elevation, outline and accessibility are
     * all switched off so D-pad navigation skips it and screen readers do not announce it.
     */
    public final void addPoster(int drawable, int offset) {
        Context context = getContext();
        ImageView image = new ImageView(context);
        image.setFocusable(false);
        image.setFocusableInTouchMode(false);
        image.setClickable(false);
        image.setLongClickable(false);
        image.setBackground(null);
        image.setStateListAnimator(null);
        image.setOutlineProvider(null);
        image.setClipToOutline(false);
        image.setElevation(0f);
        image.setTranslationZ(0f);
        image.setPadding(0, 0, 0, 0);
        image.setImageResource(drawable);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setContentDescription(null);
        image.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        // FIT_XY stretches the drawable to exactly dp(480) by dp(650), ignoring its own aspect
        // ratio.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dimens.dp(480),
                dimens.dp(650));
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.topMargin = dimens.dp(194);
        // FrameLayout adds the start margin to the centred position, so offsets of -280 and 280
        // shift the two posters by equal amounts to either side of the centre.
        params.setMarginStart(dimens.dp(offset));
        addView(image, params);
    }

    public NativeMovieNoLibraryView(NativeMovieHomeActivity activity, CastSource dimens) {
        super(activity);
        this.dimens = dimens;
        setFocusable(false);
        setClipChildren(false);
        setClipToPadding(false);
        // Posters are added before the text, so the text is drawn on top if they ever overlap.
        addPoster(R.drawable.native_movie_no_library_mobile, -280);
        addPoster(R.drawable.native_movie_no_library_pc, 280);

        TextView instruction = new TextView(activity);
        instruction.setText(activity.getString(R.string.native_movie_no_library_instruction));
        instruction.setTextColor(Color.WHITE);
        instruction.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.dp(36));
        instruction.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        instruction.setIncludeFontPadding(true);
        instruction.setGravity(Gravity.CENTER);
        // Capped at two lines; the dp(80) side margins narrow the width so long text wraps inside
        // that limit.
        instruction.setMaxLines(2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // dp(924) puts the text below the posters, which start at dp(194) and are dp(650) tall.
        params.topMargin = dimens.dp(924);
        params.setMarginStart(dimens.dp(80));
        params.setMarginEnd(dimens.dp(80));
        addView(instruction, params);
    }
}
