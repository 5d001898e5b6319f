package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a player session's watch-state changes to the movie API, one at a time on its own thread
 * (a): the progress in seconds, the audio choice and the subtitle choice ("off" for none), each
 * only when given. Failures are dropped; the next report sends the state again.
 */
public final class RequestDispatcher {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();

    private RequestDispatcher() {
    }

    /** Reports for mediaId on origin's API; mask marks the arguments left out (they come as null). */
    public static void a(String origin, long mediaId, Integer progressSeconds, String audioId, String subtitleId,
            int mask) {
        a.execute(() -> {
            try (MovieDetailClient client = new MovieDetailClient(origin)) {
                client.updateWatchState(mediaId, progressSeconds, audioId, subtitleId);
            } catch (Throwable ignored) {
                // The next report carries the state again.
            }
        });
    }
}
