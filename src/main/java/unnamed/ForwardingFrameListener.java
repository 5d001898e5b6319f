package unnamed;

import android.media.MediaFormat;

// Forwards each output frame to the second callback, then to the first listener
public final class ForwardingFrameListener implements FrameCallback {
    public final FrameCallback first;
    public final FrameCallback second;

    public ForwardingFrameListener(FrameCallback first, FrameCallback second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onOutputFrame(long timestamp, long mediaTime, Format format, MediaFormat mediaFormat) {
        // Order matters: second always runs before first, and if it throws, first is not called.
        second.onOutputFrame(timestamp, mediaTime, format, mediaFormat);
        first.onOutputFrame(timestamp, mediaTime, format, mediaFormat);
    }
}
