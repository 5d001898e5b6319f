package unnamed;

/**
 * A drawing step of the frame processor as its inputs see it: the SampleSink they hand frames to
 * (FlowControlStream's writer, a MessageHandler's metadata), which is released with its input.
 */
public interface StreamMetadata extends SampleSink {
    void release();
}
