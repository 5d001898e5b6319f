package unnamed;

import android.media.MediaCodec;

/**
 * One input buffer to queue on a MediaCodec from the codec's own thread: buffer index, byte size
 * (plain buffers), crypto info (secure buffers), presentation time and buffer flags. Instances
 * are reused through CodecWrapper.recycleRequest.
 */
public final class InputBufferRequest {
    public int index;
    public int size;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public long presentationTimeUs;
    public int flags;
}
