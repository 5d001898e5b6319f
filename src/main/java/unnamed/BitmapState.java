package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The frame state of a playing GIF: its decoder, the frame shown (bitmap, from bitmapPool), the
 * frame loads still pending (targets cleared through requestManager) and whether it was
 * recycled. pixelCount is the byte size of a frame.
 */
public final class BitmapState {
    public GifDecoder2 decoder;
    public int pixelCount;
    public RequestManager requestManager;
    public final ArrayList pendingFrames = new ArrayList();
    public Bitmap bitmap;
    public BitmapCache bitmapPool;
    public boolean ready;
    public ImageTarget pendingFrame;
    public ImageTarget nextFrame;
    public ImageTarget lastFrame;
    public boolean recycled;
}
