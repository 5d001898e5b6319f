package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

/**
 * Scales a bitmap to cover the requested size and crops what lies outside, keeping the middle.
 */
public final class CenterCrop extends BitmapTransformationBase {
    public static final byte[] ID_BYTES = "image.CenterCrop".getBytes(KeyEncoding.CHARSET);

    @Override
    public Bitmap transform(BitmapCache bitmapPool, Bitmap bitmap, int width, int height) {
        return BitmapScaling.centerCrop(bitmapPool, bitmap, width, height);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CenterCrop;
    }

    @Override
    public int hashCode() {
        return CenterCrop.class.getName().hashCode();
    }
}
