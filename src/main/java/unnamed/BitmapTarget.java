package unnamed;

import android.graphics.Bitmap;

/**
 * Where bitmaps that are no longer shown go; by default they are recycled.
 */
public class BitmapTarget {
    public final int kind;

    public BitmapTarget(int kind) {
        this.kind = kind;
    }

    public void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }
}
