/*
 * Forwards a MediaCodec's frame-rendered calls to callback, passing the stored adapter in place of
 * the raw codec and the times unchanged.
 */
package unnamed;

import android.media.MediaCodec;

/** Passes a MediaCodec's frame-rendered calls on to a FrameRenderedCallback with its adapter. */
public final class FrameRenderedHandler implements MediaCodec.OnFrameRenderedListener {
    public final CodecAdapter adapter;
    public final FrameRenderedCallback callback;
    public final int kind;

    public FrameRenderedHandler(CodecAdapter adapter, FrameRenderedCallback callback, int kind) {
        this.adapter = adapter;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        // The MediaCodec argument is dropped; the callback only sees adapter.
        callback.onFrameRendered(adapter, presentationTimeUs, nanoTime);
    }
}
