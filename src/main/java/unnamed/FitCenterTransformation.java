/*
 * A bitmap transformation that fits an image inside the requested width and height by delegating
 * to BitmapScaling.fitCenter.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FitCenterTransformation extends BitmapTransformationBase {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(KeyEncoding.CHARSET);

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(BitmapCache bitmapPool, Bitmap bitmap, int width, int height) {
        return BitmapScaling.fitCenter(bitmapPool, bitmap, width, height);
    }

    @Override
    public final boolean equals(Object obj) {
        // All instances are interchangeable, so any two are equal and share the constant hash
        // below.
        return obj instanceof FitCenterTransformation;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }
}
