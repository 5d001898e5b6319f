package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Where bitmaps that are no longer shown go; by default they are recycled. Kinds 27 and 28 are
 * also ChainedBuffer's skipOp and writeToOp: 27 skips length bytes of a segment, 28 writes them to
 * the OutputStream target.
 */
public class BitmapTarget implements ReadOperation {
    public final int kind;

    public BitmapTarget(int kind) {
        this.kind = kind;
    }

    public void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public int apply(ReadableBuffer segment, int length, Object target, int value) throws IOException {
        switch (kind) {
            case 27:
                segment.skip(length);
                return 0;
            default:
                segment.writeTo((OutputStream) target, length);
                return 0;
        }
    }
}
