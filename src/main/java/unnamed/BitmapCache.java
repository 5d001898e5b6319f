package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Keeps released bitmaps for reuse: get() hands back a kept bitmap of the same size and config,
 * cleared, or makes a new one. At most 8 bitmaps are kept; more released ones are recycled.
 */
public final class BitmapCache {
    private static final int MAX_KEPT = 8;
    private final ArrayList<Bitmap> kept = new ArrayList<>();

    public synchronized Bitmap get(int width, int height, Bitmap.Config config) {
        for (int i = 0; i < kept.size(); i++) {
            Bitmap bitmap = kept.get(i);
            if (bitmap.getWidth() == width && bitmap.getHeight() == height && bitmap.getConfig() == config) {
                kept.remove(i);
                bitmap.eraseColor(0);
                return bitmap;
            }
        }
        return Bitmap.createBitmap(width, height, config);
    }

    public synchronized void release(Bitmap bitmap) {
        if (bitmap.isMutable() && !bitmap.isRecycled() && kept.size() < MAX_KEPT) {
            kept.add(bitmap);
        } else {
            bitmap.recycle();
        }
    }
}
