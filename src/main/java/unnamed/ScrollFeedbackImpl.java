package unnamed;

/** Haptic feedback for a scrolling view: when it hits a limit, and as it scrolls. */
public interface ScrollFeedbackImpl {
    void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart);

    void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);
}
