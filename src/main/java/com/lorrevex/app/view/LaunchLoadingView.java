/*
 * Draws a three-part loading animation: a faint small dot, a semi-transparent oval and a fully
 * opaque dot, each pulsing in size and height. One repeating animator moves a shared phase from 0
 * to 1 and invalidates on every update. onDraw turns that phase into a pulse for each shape, with
 * each shape offset in time. The animator starts on attach or when the view becomes shown, and it
 * is cancelled on detach or when the view is hidden.
 */
package com.lorrevex.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cloud.lazycat.app.movie.tv.R;

import unnamed.CollectionUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LaunchLoadingView extends View {
    public static final int ZERO_OFFSET = 0;
    public final ValueAnimator animator;
    public final int color;
    public float phase;
    public final Paint paint;

    public LaunchLoadingView(Context context) {
        this(context, null, 2, null);
    }

    public LaunchLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint(1);
        this.color = CollectionUtils2.getColor(context, R.color.launch_overlay_loading);
        // One cycle of the phase lasts 1200 ms and repeats without end (a count of -1 is INFINITE)
        // at constant speed.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(1200L);
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public final void onAnimationUpdate(ValueAnimator valueAnimator2) {
                LaunchLoadingView.onAnimatorUpdate(LaunchLoadingView.this, valueAnimator2);
            }
        });
        this.animator = valueAnimator;
    }

    // Applies the default attribute set when the mask bit is set.
    public LaunchLoadingView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    public static final void onAnimatorUpdate(LaunchLoadingView view, ValueAnimator it) {
        Object animatedValue = it.getAnimatedValue();
        view.phase = ((Float) animatedValue).floatValue();
        view.invalidate();
    }

    public final float computePulse(float offset) {
        double d = this.phase + offset;
        // Maps sin(2π·(phase+offset)) from the range -1..1 into 0..1, giving one pulse per cycle;
        // at phase 0.25 with offset 0 the pulse is 1, and at phase 0.75 it is 0.
        return Math.max(0.0f, (((float) Math.sin(6.283185307179586d * d)) + 1.0f) / 2.0f);
    }

    public final void drawDot(Canvas canvas, float cx, float baseRadius, float alpha, float offset) {
        float pulse = computePulse(offset);
        // The radius swings between 78% and 100% of the base radius, and the centre rises by up to
        // 2 units at the pulse's peak.
        float radius = baseRadius * (0.78f + (0.22f * pulse));
        this.paint.setColor(this.color);
        this.paint.setAlpha((int) (alpha * 255.0f));
        canvas.drawCircle(cx, 10.0f - (pulse * 2.0f), radius, this.paint);
    }

    @Override // android.view.View
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        ValueAnimator animator = this.animator;
        if (visibility == 0 && isShown()) {
            // The isStarted check stops a running animation from restarting when visibility
            // callbacks repeat.
            if (!animator.isStarted()) {
                animator.start();
                return;
            }
            return;
        }
        animator.cancel();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        this.animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isShown()) {
            this.animator.start();
        }
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing uses a fixed space of 80 by 20 units stretched to the view; after the shift by
        // 14, the shapes span 14 to 66, centred on 40.
        float scale = getWidth() / 80.0f;
        float sy = getHeight() / 20.0f;
        canvas.save();
        canvas.scale(scale, sy);
        canvas.translate(14.0f, 0.0f);
        drawDot(canvas, 7.0f, 7.0f, 0.4f, 0.0f);
        // Offsets 0, 0.18 and 0.36 stagger the shapes, so each peaks 0.18 of a cycle (216 ms)
        // before its left neighbour, and the pulse appears to travel from right to left.
        float hat = computePulse(0.18f);
        float s = 0.82f + (0.18f * hat);
        this.paint.setColor(this.color);
        // An alpha of 178 out of 255 makes the oval about 70% opaque, between the dots' alphas of
        // 0.4 and 1.0.
        this.paint.setAlpha(178);
        canvas.drawOval(new RectF(24.0f - (10.0f * s), (10.0f - (6.0f * s)) - (2.0f * hat), 24.0f + (10.0f * s), (10.0f + (6.0f * s)) - (2.0f * hat)), this.paint);
        drawDot(canvas, 44.0f, 8.0f, 1.0f, 0.36f);
        canvas.restore();
    }
}
