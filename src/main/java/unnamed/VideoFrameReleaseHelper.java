package unnamed;

import android.view.Display;

/**
 * What video frame release timing knows of the display: the time one
 * refresh takes, in nanoseconds (-9223372036854775807 while unknown).
 */
public final class VideoFrameReleaseHelper {
    public long vsyncDurationNs = EnginePlayer.TIME_UNSET;

    /** Takes the refresh rate of display; an unknown display leaves the duration unknown. */
    public static void a(VideoFrameReleaseHelper helper, Display display) {
        if (display != null) {
            helper.vsyncDurationNs = (long) (1000000000L / display.getRefreshRate());
        } else {
            helper.vsyncDurationNs = EnginePlayer.TIME_UNSET;
        }
    }
}
