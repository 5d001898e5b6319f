package unnamed;

/** Makes the frame processors a video graph runs its frames through. */
public interface VideoFrameProcessorFactory {
}
