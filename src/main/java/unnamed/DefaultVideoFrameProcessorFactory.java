package unnamed;

/** The default maker of frame processors, which draw on a GL thread (see Dispatcher). */
public final class DefaultVideoFrameProcessorFactory implements VideoFrameProcessorFactory {
}
