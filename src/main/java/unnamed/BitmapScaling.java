package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Scales bitmaps for the transformations, drawing into bitmaps taken from the pool.
 */
public final class BitmapScaling {
    private static final Paint PAINT = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);

    private BitmapScaling() {
    }

    /**
     * Scales to fit inside width x height with the aspect ratio kept; a bitmap of that size already
     * is returned as is.
     */
    public static Bitmap fitCenter(BitmapCache pool, Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int targetWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int targetHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
        if (targetWidth == bitmap.getWidth() && targetHeight == bitmap.getHeight()) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        return draw(pool, bitmap, targetWidth, targetHeight, matrix);
    }

    /**
     * Scales to cover width x height and crops the overflow evenly from both sides.
     */
    public static Bitmap centerCrop(BitmapCache pool, Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        float scale;
        float dx = 0;
        float dy = 0;
        if (bitmap.getWidth() * height > width * bitmap.getHeight()) {
            scale = (float) height / bitmap.getHeight();
            dx = (width - bitmap.getWidth() * scale) * 0.5f;
        } else {
            scale = (float) width / bitmap.getWidth();
            dy = (height - bitmap.getHeight() * scale) * 0.5f;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        return draw(pool, bitmap, width, height, matrix);
    }

    private static Bitmap draw(BitmapCache pool, Bitmap bitmap, int width, int height, Matrix matrix) {
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(width, height, config);
        result.setHasAlpha(bitmap.hasAlpha());
        new Canvas(result).drawBitmap(bitmap, matrix, PAINT);
        return result;
    }
}
