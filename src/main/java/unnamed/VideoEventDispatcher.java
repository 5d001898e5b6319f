package unnamed;

import android.view.Surface;

/**
 * Reports a video renderer's events to its listener (DispatchRunnable2 posts format changes on the
 * player thread); it also remembers the surface the first frame was shown on.
 */
public final class VideoEventDispatcher {
    public final Object listener;
    public Surface firstFrameSurface;

    public VideoEventDispatcher(Object listener) {
        this.listener = listener;
    }

    public void renderedFirstFrame(Surface surface) {
        this.firstFrameSurface = surface;
    }
}
