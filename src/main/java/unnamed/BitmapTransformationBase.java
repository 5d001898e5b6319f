package unnamed;

import android.graphics.Bitmap;

/**
 * Base of the bitmap transformations: a width or height of 0 or less (size unknown) stands for
 * the bitmap's own size, then the subclass transforms to the resolved size.
 */
public abstract class BitmapTransformationBase implements BitmapTransformation {

    @Override
    public final Bitmap apply(BitmapCache bitmapPool, Bitmap bitmap, int width, int height) {
        int targetWidth = width > 0 ? width : bitmap.getWidth();
        int targetHeight = height > 0 ? height : bitmap.getHeight();
        return transform(bitmapPool, bitmap, targetWidth, targetHeight);
    }

    public abstract Bitmap transform(BitmapCache bitmapPool, Bitmap bitmap, int width, int height);
}
