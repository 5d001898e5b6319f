/*
 * Draws a spinning ring used as a loading indicator. The ring's stroke width and radius follow the
 * view's size, and its sweep gradient is rebuilt whenever the size changes. The attach, visibility
 * and window-visibility callbacks call updateSpinAnimation, and detaching cancels directly, so the
 * rotation animator exists only while the view can be seen and is dropped otherwise.
 */
package com.lorrevex.app.nativevideo;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NativeVideoTvLoadingView extends View {
    public final Paint paint;
    public ObjectAnimator spinAnimator;

    public NativeVideoTvLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Flag 1 is ANTI_ALIAS_FLAG, and the stroke style makes drawCircle outline a ring rather
        // than fill a disc.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint = paint;
    }

    public NativeVideoTvLoadingView(Context context) {
        this(context, null, 0, 6, null);
    }

    public NativeVideoTvLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Applies default arguments for the parameters selected by the mask bits.
    public NativeVideoTvLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask 2 replaces attrs with null and mask 4 replaces defStyleAttr with 0, so the
        // one-argument constructor passes 6 and the two-argument constructor passes 4.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Spins only while attached and visible; otherwise stops and drops the animator.
    public final void updateSpinAnimation() {
        // Window visibility 0 is VISIBLE, and isShown also requires this view and every ancestor
        // to be visible.
        if (!isAttachedToWindow() || !isShown() || getWindowVisibility() != 0) {
            ObjectAnimator objectAnimator = this.spinAnimator;
            if (objectAnimator != null) {
                objectAnimator.cancel();
            }
            this.spinAnimator = null;
            return;
        }
        ObjectAnimator objectAnimator2 = this.spinAnimator;
        // A running animator is kept, so repeated visibility callbacks do not restart the spin
        // from zero.
        if (objectAnimator2 != null && objectAnimator2.isRunning()) {
            return;
        }
        setRotation(0.0f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ROTATION, 0.0f, 360.0f);
        animator.setDuration(900L);
        animator.setInterpolator(new LinearInterpolator());
        // A repeat count of -1 is INFINITE; with the linear interpolator each full turn takes 900
        // ms at constant speed.
        animator.setRepeatCount(-1);
        animator.start();
        this.spinAnimator = animator;
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateSpinAnimation();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        ObjectAnimator objectAnimator = this.spinAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        this.spinAnimator = null;
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateSpinAnimation();
    }

    @Override // android.view.View
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateSpinAnimation();
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient is centred on the view, so its stops at 0 and 1 span one full turn and
        // shade the ring once around its circumference.
        SweepGradient gradient = new SweepGradient(w / 2.0f, h / 2.0f, new int[]{16777215, -1}, new float[]{0.0f, 1.0f});
        this.paint.setShader(gradient);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0.0f) {
            return;
        }
        // The stroke is centred on the circle's path, so taking its width off the size keeps the
        // ring inside the view; for a size of 100 the stroke is about 10.5 and the radius about
        // 44.7.
        this.paint.setStrokeWidth(size * 0.10518833f);
        float radius = (size - this.paint.getStrokeWidth()) / 2.0f;
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, this.paint);
    }
}
