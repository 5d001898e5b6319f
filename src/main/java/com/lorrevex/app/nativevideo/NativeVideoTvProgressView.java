/*
 * Draws a seek bar: a rounded track split into played, buffered and remaining parts, with a round
 * thumb at the current position. The setters clamp progress and secondary progress into 0..max,
 * and changing max clamps both again. Focus changes only trigger a redraw; onDraw reads the focus
 * state to thicken the track, colour the played part and draw the thumb as a ring.
 */
package com.lorrevex.app.nativevideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cloud.lazycat.app.movie.tv.R;

import unnamed.CollectionUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.MediaUtils;

public final class NativeVideoTvProgressView extends View {
    public final RectF bounds;
    public final Path clipPath;
    public final float density;
    public final int focusColor;
    public int max;
    public final Paint paint;
    public int progress;
    public int secondaryProgress;

    public NativeVideoTvProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.density = getResources().getDisplayMetrics().density;
        this.paint = new Paint(1);
        this.bounds = new RectF();
        this.clipPath = new Path();
        this.focusColor = CollectionUtils2.getColor(context, R.color.native_video_primary);
        // max starts at 1 and setMax never lets it fall below 1, so the position fraction in
        // onDraw has a positive divisor.
        this.max = 1;
        // The bar can take focus even in touch mode, so directional navigation can reach it, while
        // setClickable(false) keeps it from acting as a button.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(false);
    }

    public NativeVideoTvProgressView(Context context) {
        this(context, null, 0, 6, null);
    }

    public NativeVideoTvProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Applies default arguments for the parameters selected by the mask bits.
    public NativeVideoTvProgressView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final int getProgress() {
        return this.progress;
    }

    public final void setProgress(int i) {
        this.progress = MediaUtils.coerceIn(i, 0, this.max);
        invalidate();
    }

    public final int getMax() {
        return this.max;
    }

    public final void setMax(int i) {
        this.max = i < 1 ? 1 : i;
        // Calling the setters again clamps the current values into the new range; for example,
        // progress 80 becomes 50 after setMax(50).
        setProgress(this.progress);
        setSecondaryProgress(this.secondaryProgress);
        invalidate();
    }

    public final int getSecondaryProgress() {
        return this.secondaryProgress;
    }

    public final void setSecondaryProgress(int i) {
        this.secondaryProgress = MediaUtils.coerceIn(i, 0, this.max);
        invalidate();
    }

    @Override // android.view.View
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        invalidate();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        boolean focused = isFocused();
        float density = this.density;
        // The thumb radius is half of 21dp, or half the view's smaller side if that is less. The
        // track runs between thumb centres at thumbSize and minEnd, so the thumb never hangs past
        // either end.
        float thumbSize = Math.min(21.0f * density, Math.min(getWidth(), getHeight())) / 2.0f;
        float minEnd = ((float) getWidth()) - thumbSize;
        if (minEnd < thumbSize) {
            minEnd = thumbSize;
        }
        float centerY = getHeight() / 2.0f;
        float trackHeight = focused ? 8.0f : 6.0f;
        float trackHalf = (trackHeight * density) / 2;
        int thumbX = this.progress;
        // The thumb centre is linear in progress/max. With density 2, width 400 and height 60, the
        // radius is 21 and minEnd is 379, so progress 50 of 100 puts the thumb at 21 + 358 × 0.5 =
        // 200.
        float thumb = (minEnd <= thumbSize || this.max <= 0) ? thumbSize : ((float) thumbSize) + ((minEnd - thumbSize) * (((float) MediaUtils.coerceIn(thumbX, 0, this.max)) / this.max));
        int secondaryThumbX = this.secondaryProgress;
        // The buffered position is never drawn behind the played position, so the buffered segment
        // never has negative length.
        if (secondaryThumbX < this.progress) {
            secondaryThumbX = this.progress;
        }
        float secondaryThumb = (minEnd <= thumbSize || this.max <= 0) ? thumbSize : ((float) thumbSize) + ((minEnd - thumbSize) * (((float) MediaUtils.coerceIn(secondaryThumbX, 0, this.max)) / this.max));
        int playedColor = focused ? this.focusColor : -1;
        Paint paint = this.paint;
        if (minEnd > thumbSize) {
            this.bounds.set(thumbSize, centerY - trackHalf, minEnd, centerY + trackHalf);
            Path clip = this.clipPath;
            clip.reset();
            clip.addRoundRect(this.bounds, trackHalf, trackHalf, Path.Direction.CW);
            // Clipping to the rounded rect lets plain rectangles form the segments while the track
            // keeps round ends; the saved count restores the canvas to exactly this state.
            int clipCount = canvas.save();
            canvas.clipPath(clip);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(false);
            // Played, buffered and remaining parts of the track.
            drawSegment(canvas, thumbSize, thumb, playedColor);
            drawSegment(canvas, thumb, secondaryThumb, -1275068417);
            drawSegment(canvas, secondaryThumb, minEnd, -2130706433);
            canvas.restoreToCount(clipCount);
            paint.setAntiAlias(true);
        }
        paint.setStyle(Paint.Style.FILL);
        // When focused, a focus-coloured disc is covered by a white disc 4dp smaller, leaving a
        // coloured rim. When unfocused, only a white disc 1dp smaller than the radius is drawn.
        if (focused) {
            paint.setColor(this.focusColor);
            canvas.drawCircle(thumb, centerY, thumbSize, paint);
            paint.setColor(-1);
            canvas.drawCircle(thumb, centerY, thumbSize - (4 * density), paint);
            return;
        }
        paint.setColor(-1);
        canvas.drawCircle(thumb, centerY, thumbSize - (1 * density), paint);
    }

    public final void drawSegment(Canvas canvas, float start, float end, int color) {
        // Empty or reversed spans are skipped; for example, no buffered part is drawn when
        // secondary progress equals progress.
        if (end <= start) {
            return;
        }
        Paint paint = this.paint;
        paint.setColor(color);
        canvas.drawRect(start, this.bounds.top, end, this.bounds.bottom, paint);
    }
}
