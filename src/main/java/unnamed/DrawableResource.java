/*
 * Wraps a Drawable as a cached resource whose behaviour depends on type: type 0 treats it as a
 * GifDrawable, sizing it by decoder and frame memory and handing every pooled buffer back on
 * recycle, while other types are sized as width×height×4 and ignore recycle. get hands out a fresh
 * copy when the drawable has constant state, and prepare warms the bitmap used for drawing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResource implements Resource, Recyclable {
    public final Drawable drawable;
    /**
     * 0 marks a GifDrawable; any other value is a plain drawable.
     */
    public final int type;

    private final void noop() {
    }

    @Override
    public final Class getResourceClass() {
        // Type 0 always reports GifDrawable; other types report the held drawable's runtime class.
        switch (this.type) {
            case 0:
                return GifDrawable.class;
            default:
                break;
        }
        return this.drawable.getClass();
    }

    @Override
    public final int getSize() {
        Drawable drawable = this.drawable;
        int i = this.type;
        int i2;
        int intrinsicHeight;
        switch (i) {
            case 0:
                // Sums the decoder's block length, the raw data limit, four bytes per colour entry
                // and the state's pixel count, e.g. 4096 + 20000 + 256×4 + pixelCount.
                BitmapState bitmapState = (BitmapState) ((GifDrawable) drawable).holder.state;
                GifDecoder2 gifDecoder2 = bitmapState.decoder;
                i = gifDecoder2.block.length + gifDecoder2.rawData.limit();
                i2 = gifDecoder2.colors.length * 4;
                return bitmapState.pixelCount + (i + i2);
            default:
                i = drawable.getIntrinsicWidth();
                intrinsicHeight = drawable.getIntrinsicHeight();
                // Four bytes per pixel with a floor of 1: 100×50 gives 20000, while a missing
                // intrinsic width (-1) with height 50 gives -200 and so 1.
                return Math.max(1, i * intrinsicHeight * 4);
        }
    }

    public DrawableResource(Drawable drawable, int i) {
        this.type = i;
        // Rejects a null drawable before storing it.
        ChannelHolder.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public final void recycle() {
        // Only type 0 frees anything; the animation is stopped and marked released before its
        // buffers are handed back.
        switch (this.type) {
            case 0:
                GifDrawable gifDrawable = (GifDrawable) this.drawable;
                gifDrawable.stop();
                gifDrawable.released = true;
                BitmapState bitmapState = (BitmapState) gifDrawable.holder.state;
                RequestManager requestManager = bitmapState.requestManager;
                // Pending frames are dropped, then the current bitmap returns to the bitmap pool
                // and is nulled so it is not drawn after reuse.
                bitmapState.pendingFrames.clear();
                Bitmap bitmap = bitmapState.bitmap;
                if (bitmap != null) {
                    bitmapState.bitmapPool.release(bitmap);
                    bitmapState.bitmap = null;
                }
                bitmapState.ready = false;
                // The pending, next and last frame targets are each cleared through the request
                // manager and nulled.
                ImageTarget frame = bitmapState.pendingFrame;
                if (frame != null) {
                    requestManager.clear(frame);
                    bitmapState.pendingFrame = null;
                }
                frame = bitmapState.nextFrame;
                if (frame != null) {
                    requestManager.clear(frame);
                    bitmapState.nextFrame = null;
                }
                frame = bitmapState.lastFrame;
                if (frame != null) {
                    requestManager.clear(frame);
                    bitmapState.lastFrame = null;
                }
                GifDecoder2 gifDecoder2 = bitmapState.decoder;
                BitmapPool bitmapPool = gifDecoder2.bitmapPool;
                gifDecoder2.header = null;
                // Decoder byte and int arrays go back to the array pool only when one exists; the
                // scratch bitmap goes to the bitmap cache.
                byte[] bArr = gifDecoder2.block;
                if (bArr != null) {
                    ArrayPool arrayPool = (ArrayPool) bitmapPool.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(bArr);
                    }
                }
                int[] iArr = gifDecoder2.colors;
                if (iArr != null) {
                    ArrayPool arrayPool2 = (ArrayPool) bitmapPool.arrayPool;
                    if (arrayPool2 != null) {
                        arrayPool2.put(iArr);
                    }
                }
                bitmap = gifDecoder2.scratch;
                if (bitmap != null) {
                    ((BitmapCache) bitmapPool.bitmapCache).release(bitmap);
                }
                gifDecoder2.scratch = null;
                gifDecoder2.rawData = null;
                gifDecoder2.workBuffer = null;
                byte[] bArr2 = gifDecoder2.pixels;
                if (bArr2 != null) {
                    ArrayPool arrayPool3 = (ArrayPool) bitmapPool.arrayPool;
                    if (arrayPool3 != null) {
                        arrayPool3.put(bArr2);
                    }
                }
                // Set last, after every buffer has been handed back.
                bitmapState.recycled = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        }
        return constantState.newDrawable();
    }

    @Override
    public void prepare() {
        // Calls prepareToDraw on the bitmap to be drawn: the GIF state's bitmap for type 0,
        // otherwise only for a BitmapDrawable or GifDrawable.
        int i = this.type;
        Drawable drawable = this.drawable;
        switch (i) {
            case 0:
                ((BitmapState) ((GifDrawable) drawable).holder.state).bitmap.prepareToDraw();
                return;
            default:
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                } else if (drawable instanceof GifDrawable) {
                    ((BitmapState) ((GifDrawable) drawable).holder.state).bitmap.prepareToDraw();
                }
        }
    }
}
