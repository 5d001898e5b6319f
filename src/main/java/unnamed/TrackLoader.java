package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The side-loaded subtitle files of the engine's current request: prepare lists the request's
 * declared subtitles that come as their own files (cache, by id) and resets the progress. Callers
 * change it only under lock; generation grows with every reset, so late results of an older
 * request can be told apart.
 */
public final class TrackLoader {
    public final Object lock = new Object();
    public long generation;
    public PlaybackSource current;
    public final Map cache = new LinkedHashMap<>();
    public final LoadProgress progress = new LoadProgress();

    public void prepare(PlaybackSource request) {
        synchronized (lock) {
            generation += 1L;
            current = request;
            cache.clear();
            progress.pendingSegments.clear();
            progress.completedSegments.clear();
            progress.loadedBytes = 0L;
            progress.attempts = 0;
            progress.finished = false;
            for (Object entry : request.subtitleTracks) {
                DeclaredSubtitle subtitle = (DeclaredSubtitle) entry;
                if (subtitle.url != null && !StringUtils.isBlank(subtitle.url)) {
                    cache.put(subtitle.id, new ExternalSubtitle(subtitle, subtitle.url));
                    progress.pendingSegments.add(subtitle.id);
                }
            }
            progress.started = !progress.pendingSegments.isEmpty();
        }
    }
}
