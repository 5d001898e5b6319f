package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

/**
 * Shrinks a bitmap larger than the requested size to fit inside it; a smaller one is kept as is.
 */
public final class CenterInside extends BitmapTransformationBase {
    public static final byte[] ID_BYTES = "image.CenterInside".getBytes(KeyEncoding.CHARSET);

    @Override
    public Bitmap transform(BitmapCache bitmapPool, Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() <= width && bitmap.getHeight() <= height) {
            return bitmap;
        }
        return BitmapScaling.fitCenter(bitmapPool, bitmap, width, height);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CenterInside;
    }

    @Override
    public int hashCode() {
        return CenterInside.class.getName().hashCode();
    }
}
