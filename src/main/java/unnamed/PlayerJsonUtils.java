/*
 * Turns a PlaybackSource into org.json objects: a full episode description, and a short position
 * update. Optional fields are added to the episode description only when set. Both methods clamp
 * negative times to zero and divide them by 1000 before writing.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PlayerJsonUtils
{
    public static final int version = 0;
    
    static {
        CollectionOps.listOf(new String[] { "progress", "playing", "playbackSpeed", "volume" });
    }
    
    public static JSONObject buildEpisodeJson(final PlaybackSource mediaRequest, final Integer position, final Integer duration) throws JSONException {
        // getClass() here only forces an immediate NullPointerException when mediaRequest is null.
        mediaRequest.getClass();
        final JSONObject json = new JSONObject().put("index", mediaRequest.index).put("id", (Object)mediaRequest.itemId).put("name", (Object)mediaRequest.title).put("file", (Object)mediaRequest.uri);
        final Number episodeNumber = mediaRequest.episodeNumber;
        if (episodeNumber != null) {
            json.put("episodeNumber", episodeNumber.intValue());
        }
        final String cover = mediaRequest.posterUrl;
        if (cover != null) {
            json.put("cover", (Object)cover);
        }
        final String description = mediaRequest.description;
        if (description != null) {
            json.put("description", (Object)description);
        }
        final Object displayDuration = mediaRequest.duration;
        if (displayDuration != null) {
            json.put("displayDuration", displayDuration);
        }
        final String startTime = mediaRequest.startTime;
        if (startTime != null) {
            json.put("startTime", (Object)startTime);
        }
        final JSONObject skipIntro = mediaRequest.skipIntro;
        if (skipIntro != null) {
            // Re-parsed from its string form, so the result holds its own object rather than the
            // one inside the source.
            json.put("skipIntro", (Object)new JSONObject(skipIntro.toString()));
        }
        final JSONObject skipOutro = mediaRequest.skipOutro;
        if (skipOutro != null) {
            json.put("skipOutro", (Object)new JSONObject(skipOutro.toString()));
        }
        final String selectedAudioId = mediaRequest.selectedAudioId;
        if (selectedAudioId != null) {
            json.put("selectedAudioId", (Object)selectedAudioId);
        }
        // Written every time, unlike the optional fields around it.
        json.put("subtitlesEnabled", mediaRequest.subtitlesEnabled);
        final String selectedSubtitleId = mediaRequest.selectedSubtitleId;
        if (selectedSubtitleId != null) {
            json.put("selectedSubtitleId", (Object)selectedSubtitleId);
        }
        // Timing keys appear only when both values are given. Example: 30000 and 120000 give
        // position 30.0, duration 120.0 and progress 0.25. A duration of 0 or less gives progress
        // 0.0 instead of dividing by zero.
        if (position != null && duration != null) {
            int positionMs;
            if ((positionMs = position) < 0) {
                positionMs = 0;
            }
            int durationMs;
            if ((durationMs = duration) < 0) {
                durationMs = 0;
            }
            json.put("position", positionMs / 1000.0);
            json.put("duration", durationMs / 1000.0);
            json.put("progress", (durationMs > 0) ? (positionMs / (double)durationMs) : 0.0);
        }
        return json;
    }
    
    public static JSONObject buildPositionJson(final PlaybackSource mediaRequest, final int position, final int duration, final boolean playing) throws JSONException {
        // Same early null check as in buildEpisodeJson.
        mediaRequest.getClass();
        int positionMs = position;
        if (position < 0) {
            positionMs = 0;
        }
        int durationMs;
        if ((durationMs = duration) < 0) {
            durationMs = 0;
        }
        // Unlike buildEpisodeJson, both times are always written here; a position of -500 becomes
        // 0, so timePos is 0.0.
        return new JSONObject().put("id", (Object)mediaRequest.itemId).put("timePos", positionMs / 1000.0).put("duration", durationMs / 1000.0).put("playing", playing);
    }
}
