package unnamed;

import android.graphics.Bitmap;

/**
 * A transformation of a decoded bitmap to the requested size, taking new bitmaps from the pool.
 * Equal transformations must give equal results, since they are part of the cache key.
 */
public interface BitmapTransformation extends Key {
    Bitmap apply(BitmapCache bitmapPool, Bitmap bitmap, int width, int height);
}
