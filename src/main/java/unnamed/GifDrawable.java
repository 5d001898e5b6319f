package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Draws the current frame of a GIF, kept in the BitmapState held by its constant state. Drawables
 * made from the same state show the same frame. Once released it draws nothing.
 */
public final class GifDrawable extends Drawable {
    public final Holder holder;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public boolean running;
    public boolean released;

    public GifDrawable(Holder holder) {
        this.holder = holder;
    }

    public void stop() {
        running = false;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        BitmapState state = (BitmapState) holder.state;
        if (!released && state.bitmap != null) {
            canvas.drawBitmap(state.bitmap, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public ConstantState getConstantState() {
        return holder;
    }

    /**
     * The shared state of the drawables of one GIF: its BitmapState.
     */
    public static final class Holder extends ConstantState {
        public final Object state;

        public Holder(Object state) {
            this.state = state;
        }

        @Override
        public Drawable newDrawable() {
            return new GifDrawable(this);
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }
}
