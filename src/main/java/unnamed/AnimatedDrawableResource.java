/*
 * Wraps an animated image drawable as a cache resource exposed as a plain Drawable, estimating its
 * memory use and stopping the animation when released.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

public final class AnimatedDrawableResource implements Resource {
    public final AnimatedImageDrawable drawable;

    public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final Class getResourceClass() {
        return Drawable.class;
    }

    @Override
    public final Object get() {
        return this.drawable;
    }

    @Override
    public final int getSize() {
        // The estimate is intrinsic width × height × 2 × the bytes per ARGB_8888 pixel; for
        // example, 100×50 gives 10,000 times that per-pixel size.
        return this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * 2 * BitmapSizes.bytesPerPixel(Bitmap.Config.ARGB_8888);
    }

    @Override
    public final void recycle() {
        this.drawable.stop();
        this.drawable.clearAnimationCallbacks();
    }
}
