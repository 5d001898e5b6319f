/*
 * Draws one cast card: a square art area above a title and an optional subtitle. The art area
 * stacks a rounded frame, a bold initial, a Glide-loaded image over it, and a RingView outline.
 * bind fills the text, the initial and the image request, always starting unselected. applyState
 * drives selection, animating progress from its current value or jumping to it, and setProgress
 * turns progress into the art area's scale and the ring's stroke width and colour. dp scales
 * design sizes by the card width against a 176-unit reference, and reset readies the card for
 * reuse.
 */
package com.lorrevex.app.nativemovie;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import com.bumptech.glide.a;

import unnamed.CastSource;
import unnamed.CollectionUtils2;
import unnamed.DrawableUtils;
import unnamed.HeightLayoutParams;
import unnamed.GlideRequestBuilder;
import com.bumptech.glide.Glide;
import unnamed.HeaderSetBuilder;
import unnamed.MediaUtils;
import unnamed.ProgressUpdateListener;
import unnamed.RingView;
import unnamed.SizeSpec;
import unnamed.StringUtils;
import unnamed.TaskRunnable2;
import unnamed.ImageUrl;
import unnamed.MathUtils;
import unnamed.LazyHeaders;

public final class NativeMovieCastView extends LinearLayout {

    public static final DecelerateInterpolator INTERPOLATOR = new DecelerateInterpolator(1.6f);

    public final CastSource sizer;

    public final SizeSpec spec;

    public final FrameLayout container;

    public final FrameLayout artFrame;

    public final ImageView artView;

    public final TextView initialView;

    public final RingView ring;

    public final TextView titleView;

    public final TextView subtitleView;

    public final GradientDrawable normalBackground;

    public final GradientDrawable selectedBackground;

    /**
     * Last value applied by setProgress, always within 0 to 1; a new animation starts from it.
     */
    public float progress;

    /**
     * The latest selection animation; it is cancelled before progress is set again, so two
     * animations never compete over progress.
     */
    public ValueAnimator animator;

    public NativeMovieCastView(Context context, CastSource sizer, SizeSpec spec) {
        super(context);
        this.sizer = sizer;
        this.spec = spec;
        int placeholder = CollectionUtils2.resolveColor(context, R.color.native_movie_art_placeholder);
        // Both backgrounds are rounded rectangles of radius dp(16); applyState swaps between them.
        this.normalBackground = DrawableUtils.roundedRect(dp(16), placeholder);
        int surfaceAlt = CollectionUtils2.resolveColor(context, R.color.native_movie_art_placeholder);
        this.selectedBackground = DrawableUtils.roundedRect(dp(16), surfaceAlt);
        setOrientation(LinearLayout.VERTICAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Clipping is off on the card and its art container, so the scaled art and the ring, which
        // extends past the art bounds, still draw fully.
        setClipChildren(false);
        setClipToPadding(false);
        setLayoutParams(new HeightLayoutParams(spec.width, spec.height));

        FrameLayout container = new FrameLayout(context);
        container.setClipChildren(false);
        container.setClipToPadding(false);
        this.container = container;
        addView(container, new LayoutParams(spec.artSize, spec.artSize));

        FrameLayout artFrame = new FrameLayout(context);
        artFrame.setBackground(this.normalBackground);
        // Clips the art, image included, to the rounded outline of the frame's background.
        artFrame.setClipToOutline(true);
        this.artFrame = artFrame;
        container.addView(artFrame, new FrameLayout.LayoutParams(-1, -1));

        TextView initialView = new TextView(context);
        initialView.setGravity(17);
        initialView.setTextColor(-1);
        initialView.setTextSize(0, (float) dp(64));
        initialView.setTypeface(initialView.getTypeface(), 1);
        initialView.setIncludeFontPadding(true);
        this.initialView = initialView;
        artFrame.addView(initialView, new FrameLayout.LayoutParams(-1, -1));

        // Added after the initial so it draws on top; until an image arrives, the initial shows
        // through.
        ImageView artView = new ImageView(context);
        artView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.artView = artView;
        artFrame.addView(artView, new FrameLayout.LayoutParams(-1, -1));

        int ringInset = dp(5);
        RingView ring = new RingView(context, spec.artSize, ringInset, dp(16));
        this.ring = ring;
        // The ring box is artSize plus inset on each side, shifted by -inset to centre it on the
        // art; with artSize 200 and inset 5 it is 210 square, placed at -5,-5.
        FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(spec.artSize + (ringInset * 2), spec.artSize + (ringInset * 2));
        ringParams.topMargin = -ringInset;
        ringParams.leftMargin = -ringInset;
        container.addView(ring, ringParams);

        this.titleView = createLabel(-1, spec.titleTextSize);
        LayoutParams titleParams = new LayoutParams(-1, spec.titleHeight);
        titleParams.topMargin = spec.titleTopMargin;
        addView(this.titleView, titleParams);

        this.subtitleView = createLabel(CollectionUtils2.resolveColor(context, R.color.native_movie_text_secondary), spec.subtitleTextSize);
        LayoutParams subtitleParams = new LayoutParams(-1, spec.subtitleHeight);
        subtitleParams.topMargin = spec.subtitleTopMargin;
        addView(this.subtitleView, subtitleParams);
    }

    public final void setProgress(float progress) {
        float clamped = MediaUtils.coerceIn(progress, 0.0f, 1.0f);
        this.progress = clamped;
        // Scale grows from 1 at progress 0 to about 1.05 at 1 and applies only to the art
        // container; the card's own scale and the labels' translations are held at identity.
        float scale = 1.0f + (0.049999952f * clamped);
        setScaleX(1.0f);
        setScaleY(1.0f);
        this.container.setScaleX(scale);
        this.container.setScaleY(scale);
        this.titleView.setTranslationX(0.0f);
        this.subtitleView.setTranslationX(0.0f);
        this.titleView.setTranslationY(0.0f);
        this.subtitleView.setTranslationY(0.0f);
        // Stroke width runs from dp(2) to dp(5); if those are 2 and 5, progress 0.4 gives 3.2,
        // rounded to 3, then clamped to the ring's maxStroke. Colour fades from translucent white
        // (alpha 76) to opaque white.
        int inset = MathUtils.roundToInt(dp(2) + ((dp(5) - dp(2)) * clamped));
        int strokeColor = ((Integer) new ArgbEvaluator().evaluate(Float.valueOf(clamped), Color.argb(76, 255, 255, 255), -1)).intValue();
        RingView ring = this.ring;
        ring.strokeWidth = MediaUtils.coerceIn(inset, 0, ring.maxStroke);
        ring.paint.setStrokeWidth(ring.strokeWidth);
        ring.paint.setColor(strokeColor);
        ring.invalidate();
    }

    public final void bind(String title, String subtitle, String imageUrl, String imageReferer) {
        // Throws NullPointerException when imageReferer is null, even when imageUrl is null.
        imageReferer.getClass();
        applyState(false, false);
        int nextTitleHeight = this.spec.titleHeight;
        TextView textView = this.titleView;
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.getClass();
        LayoutParams layoutParams2 = (LayoutParams) layoutParams;
        // Restores the title to the spec height, re-applying layout params only when the height
        // differs.
        if (layoutParams2.height != nextTitleHeight) {
            layoutParams2.height = nextTitleHeight;
            textView.setLayoutParams(layoutParams2);
        }
        textView.setText(title);
        this.subtitleView.setText(subtitle);
        // Visibility 8 is GONE, so a blank subtitle takes no space.
        this.subtitleView.setVisibility(StringUtils.isBlankText(subtitle) ? 8 : 0);
        // Queued on the title view, so it runs after this call returns and sees the new text.
        textView.post(new TaskRunnable2(this, 28, title));
        // First code point of the title, shown while no artwork is available.
        String initial = StringUtils.trimText(title).toString();
        if (initial.length() == 0) {
            initial = "?";
        } else {
            // offsetByCodePoints keeps a surrogate pair whole, so a title starting with an emoji
            // yields both of its chars.
            initial = initial.substring(0, initial.offsetByCodePoints(0, 1));
        }
        this.initialView.setText(initial);
        // Cancels any earlier request for this view and drops its image, so a slow load from a
        // previous bind cannot replace the new one.
        Glide.with(getContext()).clear(this.artView);
        this.artView.setImageDrawable(null);
        if (imageUrl != null && !StringUtils.isBlankText(imageUrl)) {
            HeaderSetBuilder builder = new HeaderSetBuilder();
            if (!StringUtils.isBlankText(imageReferer)) {
                // A non-blank imageReferer goes to addCookie, and the built headers travel with
                // the URL inside the ImageUrl.
                builder.addCookie(imageReferer);
            }
            LazyHeaders headers = builder.build();
            GlideRequestBuilder request = Glide.with(getContext()).load(new ImageUrl(imageUrl, headers));
            GlideRequestBuilder options = (GlideRequestBuilder) request.r(this.spec.artSize, this.spec.artSize);
            options = (GlideRequestBuilder) options.t(new ColorDrawable(0));
            options = (GlideRequestBuilder) options.j(new ColorDrawable(0));
            options.L(this.artView);
        }
    }

    /**
     * Text size is in pixels (unit 0); labels wrap to at most two top-aligned lines, end with an
     * ellipsis, and get extra spacing from spec.lineSpacing.
     */
    public final TextView createLabel(int textColor, int textSize) {
        TextView view = new TextView(getContext());
        view.setTextColor(textColor);
        view.setTextSize(0, (float) textSize);
        view.setIncludeFontPadding(true);
        view.setMaxLines(2);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(48);
        view.setLineSpacing((float) this.spec.lineSpacing, 1.0f);
        return view;
    }

    /**
     * Cancels any animation, puts the ring at rest and drops the image; unlike applyState, it
     * leaves Z and the frame background unchanged.
     */
    public final void reset() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        setProgress(0.0f);
        Glide.with(getContext()).clear(this.artView);
        this.artView.setImageDrawable(null);
    }

    // Scales a design value relative to a 176-unit reference card width; never below 1.
    public final int dp(int value) {
        CastSource source = this.sizer;
        Integer num = value;
        // Example: if sizer.dp returns its input and spec.width is 352, dp(16) gives 16 * 352 /
        // 176 = 32. The floor of 1 on the denominator prevents division by zero.
        float scaled = (float) ((float) source.dp(num) * this.spec.width);
        int denominator = source.dp(176);
        if (denominator < 1) {
            denominator = 1;
        }
        int result = MathUtils.roundToInt(scaled / (float) denominator);
        if (result < 1) {
            return 1;
        }
        return result;
    }

    public final void applyState(boolean selected, boolean animate) {
        float f = 0.0f;
        float f2 = selected ? 1.0f : 0.0f;
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Jumps straight to the target when animation is off or the view has no layout yet.
        // Otherwise it animates over 180 ms from the current progress, so a reversal midway
        // continues from where it was.
        if (!animate || !isLaidOut()) {
            setProgress(f2);
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(this.progress, f2);
            animator.setDuration(180L);
            animator.setInterpolator(INTERPOLATOR);
            animator.addUpdateListener(new ProgressUpdateListener(this, 4));
            animator.start();
            this.animator = animator;
        }
        if (selected) {
            f = 2.0f;
        }
        // Selected cards are raised to Z 2 so they draw over their neighbours; the background
        // swaps at once, without animation.
        setZ(f);
        GradientDrawable background = selected ? this.selectedBackground : this.normalBackground;
        this.artFrame.setBackground(background);
    }
}
