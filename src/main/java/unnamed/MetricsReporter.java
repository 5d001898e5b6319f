/*
 * Reports playback events to one system media-metrics PlaybackSession. Each static helper takes
 * the reporter explicitly and forwards one kind of event or metrics object to the matching report
 * method of that same session, so everything a reporter sends ends up in one session.
 */
package unnamed;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

/**
 * Hands playback events to the system's media metrics (API 31 and up) through one playback
 * session.
 */
public final class MetricsReporter {
    /**
     * The single session that receives every report made through this reporter; the
     * PlaybackSession API exists only from Android 12 (API 31).
     */
    public final PlaybackSession session;

    public MetricsReporter(PlaybackSession session) {
        this.session = session;
    }

    /**
     * The helper adds nothing to the call; the event goes straight to the session unchanged.
     */
    public static void reportTrackChange(MetricsReporter reporter, TrackChangeEvent event) {
        reporter.session.reportTrackChangeEvent(event);
    }

    public static void reportNetwork(MetricsReporter reporter, NetworkEvent event) {
        reporter.session.reportNetworkEvent(event);
    }

    public static void reportError(MetricsReporter reporter, PlaybackErrorEvent event) {
        reporter.session.reportPlaybackErrorEvent(event);
    }

    public static void reportPlaybackMetrics(MetricsReporter reporter, PlaybackMetrics metrics) {
        reporter.session.reportPlaybackMetrics(metrics);
    }

    public static void reportPlaybackState(MetricsReporter reporter, PlaybackStateEvent event) {
        reporter.session.reportPlaybackStateEvent(event);
    }
}
