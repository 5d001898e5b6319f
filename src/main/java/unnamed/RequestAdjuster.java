package unnamed;

import org.json.JSONObject;

/**
 * Prepares a parsed playlist item before it starts. An item's first start in the session skips
 * the declared intro (skipIntro {"start", "end"} in seconds) when it would start inside it; an
 * item played before in this session starts where it was left, intro included.
 */
public final class RequestAdjuster {
    private RequestAdjuster() {
    }

    public static PlaybackSource prepare(PlaybackSource request) {
        ActivityLauncher.visitedIndices.add(request.index);
        JSONObject intro = request.skipIntro;
        if (intro != null && intro.has("end")) {
            int startMs = (int) (intro.optDouble("start", 0.0) * 1000.0);
            int endMs = (int) (intro.optDouble("end", 0.0) * 1000.0);
            if (request.startMs >= startMs && request.startMs < endMs) {
                return request.startingAt(endMs);
            }
        }
        return request;
    }

    public static PlaybackSource prepareVisited(PlaybackSource request) {
        return request;
    }
}
