/*
 * Wraps the MediaCodec calls a decoder renderer needs: input buffers are taken by index and queued
 * back, plain or with SampleCryptoInfo for encrypted samples, and output buffers are taken by
 * index and then rendered or released.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

/** A MediaCodec as a decoder renderer drives it: buffers in and out, output surface, release. */
public interface CodecAdapter {
    /**
     * The index it returns is the one getInputBuffer and queueInputBuffer take.
     */
    int dequeueInputBufferIndex();

    ByteBuffer getInputBuffer(int index);

    void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, SampleCryptoInfo cryptoInfo, long presentationTimeUs, int flags);

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

    ByteBuffer getOutputBuffer(int index);

    MediaFormat getOutputFormat();

    void releaseOutputBuffer(int index);

    /**
     * The render time comes before the buffer index here, unlike the other buffer methods.
     */
    void renderOutputBuffer(long renderTimeNanos, int bufferIndex);

    boolean registerBufferCallback(BufferAvailableCallback callback);

    void setOnFrameRenderedListener(FrameRenderedCallback listener, Handler handler);

    void setOutputSurface(Surface surface);

    void detachOutputSurface();

    void setParameters(Bundle bundle);

    void setVideoScalingMode(int scalingMode);

    void flush();

    void release();
}
