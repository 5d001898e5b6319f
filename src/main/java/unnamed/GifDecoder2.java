package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * The buffers of a GIF frame decoder: the parsed header, the raw GIF data, the current data
 * block, the active color table, the decoded pixel indexes, a scratch bitmap and a work buffer.
 * The arrays and the scratch bitmap come from the pools of bitmapPool.
 */
public final class GifDecoder2 {
    public Object header;
    public ByteBuffer rawData;
    public byte[] block;
    public int[] colors;
    public byte[] pixels;
    public Bitmap scratch;
    public byte[] workBuffer;
    public BitmapPool bitmapPool;
}
