/*
 * Thin CodecAdapter over a framework MediaCodec whose input and output buffers are polled with
 * zero timeouts; most methods forward a single call to the codec. A CodecLifecycleListener, when
 * present, is told about the codec on construction and again on release, but only on API 35 and
 * later.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

public final class MediaCodecAdapterImpl implements CodecAdapter {
    public final MediaCodec codec;
    public final CodecLifecycleListener listener;

    public MediaCodecAdapterImpl(MediaCodec mediaCodec, CodecLifecycleListener listener) {
        this.codec = mediaCodec;
        this.listener = listener;
        // Registration is skipped below API 35 or when there is no listener, and release applies
        // the same test so that register and unregister stay paired.
        if (Build.VERSION.SDK_INT < 35 || listener == null) {
            return;
        }
        listener.register(mediaCodec);
    }

    @Override
    public final void release() {
        CodecLifecycleListener listener = this.listener;
        MediaCodec codec = this.codec;
        // The stop call for API 30 to 32 sits in the try, so unregistering and codec.release in
        // the finally block still run even if stop throws.
        try {
            if (Build.VERSION.SDK_INT >= 30 && Build.VERSION.SDK_INT < 33) {
                codec.stop();
            }
        } finally {
            if (Build.VERSION.SDK_INT >= 35 && listener != null) {
                listener.unregister(codec);
            }
            codec.release();
        }
    }

    @Override
    public final void setParameters(Bundle bundle) {
        this.codec.setParameters(bundle);
    }

    @Override
    public final void queueSecureInputBuffer(int index, SampleCryptoInfo cryptoInfo, long presentationTimeUs, int flags) {
        // Input data always starts at offset 0 of the buffer; for secure input the sample layout
        // comes from the framework crypto info instead of a size argument.
        this.codec.queueSecureInputBuffer(index, 0, cryptoInfo.frameworkCryptoInfo, presentationTimeUs, flags);
    }

    @Override
    public final void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        this.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public final int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
        int dequeueOutputBuffer;
        // -3 is MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED and is retried here, so callers see only a
        // buffer index, INFO_TRY_AGAIN_LATER (-1) or INFO_OUTPUT_FORMAT_CHANGED (-2).
        do {
            dequeueOutputBuffer = this.codec.dequeueOutputBuffer(bufferInfo, 0L);
        } while (dequeueOutputBuffer == -3);
        return dequeueOutputBuffer;
    }

    @Override
    public final boolean registerBufferCallback(BufferAvailableCallback callback) {
        // Always reports false without keeping the callback.
        return false;
    }

    @Override
    public final void flush() {
        this.codec.flush();
    }

    @Override
    public final void renderOutputBuffer(long renderTimeNanos, int bufferIndex) {
        // The long overload renders the buffer to the surface at the given system time in
        // nanoseconds, while releaseOutputBuffer below discards a buffer without rendering it.
        this.codec.releaseOutputBuffer(bufferIndex, renderTimeNanos);
    }

    @Override
    public final void releaseOutputBuffer(int index) {
        this.codec.releaseOutputBuffer(index, false);
    }

    @Override
    public final void setVideoScalingMode(int scalingMode) {
        this.codec.setVideoScalingMode(scalingMode);
    }

    @Override
    public final MediaFormat getOutputFormat() {
        return this.codec.getOutputFormat();
    }

    @Override
    public final void detachOutputSurface() {
        this.codec.detachOutputSurface();
    }

    @Override
    public final ByteBuffer getInputBuffer(int index) {
        return this.codec.getInputBuffer(index);
    }

    @Override
    public final void setOutputSurface(Surface surface) {
        this.codec.setOutputSurface(surface);
    }

    @Override
    public final ByteBuffer getOutputBuffer(int index) {
        return this.codec.getOutputBuffer(index);
    }

    @Override
    public final int dequeueInputBufferIndex() {
        return this.codec.dequeueInputBuffer(0L);
    }

    @Override
    public final void setOnFrameRenderedListener(FrameRenderedCallback onFrameRenderedListener, Handler handler) {
        this.codec.setOnFrameRenderedListener(new FrameRenderedHandler(this, onFrameRenderedListener, 1), handler);
    }
}
