package unnamed;

/** Told when a codec has drawn a video frame to its output surface. */
public interface FrameRenderedCallback {
    void onFrameRendered(CodecAdapter codec, long presentationTimeUs, long nanoTime);
}
