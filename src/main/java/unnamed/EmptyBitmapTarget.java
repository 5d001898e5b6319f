/*
 * A BitmapTarget whose recycleBitmap does nothing, so bitmaps passed to it are left as they are.
 */
package unnamed;

import android.graphics.Bitmap;

public final class EmptyBitmapTarget extends BitmapTarget {

    public EmptyBitmapTarget(int value) {
        super(value);
    }

    @Override
    public final void recycleBitmap(Bitmap bitmap) {

    }
}
