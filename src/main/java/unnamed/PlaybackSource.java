package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the player is asked to play: one item of an "open" request, parsed from its data
 * object. The item is data.playlist.items[index] when there is a playlist, else data itself. It
 * carries the player and item ids, the item's index among total playlist items, the start position
 * in ms and the media URI (as MediaUtils.describeSource logs them), the titles and artwork, the
 * request headers, and the declared audio and subtitle tracks with the current choices.
 */
public final class PlaybackSource {
    public final String playerId;
    public final String itemId;
    public final int index;
    public final int total;
    public final int startMs;
    public final String uri;
    /** What identifies the media the engine was given: the item id, or the URI without one. */
    public final String key;
    public final String title;
    public final String fallbackTitle;
    public final List entries;
    public final String posterUrl;
    public final String description;
    public final Integer episodeNumber;
    /** The declared duration: seconds as a number, or text such as "45:10". */
    public final Object duration;
    public final String durationLabel;
    public final String startTime;
    public final JSONObject skipIntro;
    public final JSONObject skipOutro;
    public final Map headers;
    public final String cookie;
    public final String referer;
    public final String userAgent;
    public final List audioTracks;
    public final String selectedAudioId;
    public final List subtitleTracks;
    public final boolean subtitlesEnabled;
    public final String selectedSubtitleId;
    public final String defaultSubtitle;
    public final JSONObject sourceContext;

    public PlaybackSource(String playerId, String itemId, int index, int total, int startMs, String uri, String title,
            String fallbackTitle, List entries, String posterUrl, String description, Integer episodeNumber,
            Object duration, String durationLabel, String startTime, JSONObject skipIntro, JSONObject skipOutro,
            Map headers, String cookie, String referer, String userAgent, List audioTracks, String selectedAudioId,
            List subtitleTracks, boolean subtitlesEnabled, String selectedSubtitleId, String defaultSubtitle,
            JSONObject sourceContext) {
        this.playerId = playerId;
        this.itemId = itemId;
        this.index = index;
        this.total = total;
        this.startMs = startMs;
        this.uri = uri;
        this.key = !StringUtils.isBlank(itemId) ? itemId : uri;
        this.title = title;
        this.fallbackTitle = fallbackTitle;
        this.entries = entries;
        this.posterUrl = posterUrl;
        this.description = description;
        this.episodeNumber = episodeNumber;
        this.duration = duration;
        this.durationLabel = durationLabel;
        this.startTime = startTime;
        this.skipIntro = skipIntro;
        this.skipOutro = skipOutro;
        this.headers = headers;
        this.cookie = cookie;
        this.referer = referer;
        this.userAgent = userAgent;
        this.audioTracks = audioTracks;
        this.selectedAudioId = selectedAudioId;
        this.subtitleTracks = subtitleTracks;
        this.subtitlesEnabled = subtitlesEnabled;
        this.selectedSubtitleId = selectedSubtitleId;
        this.defaultSubtitle = defaultSubtitle;
        this.sourceContext = sourceContext;
    }

    /**
     * A copy with other track choices. Only bits 11 to 15 of mask count, one per argument in order
     * (audioTracks, selectedAudioId, subtitleTracks, subtitlesEnabled, selectedSubtitleId): a set
     * bit keeps the request's own value.
     */
    public static PlaybackSource copy(PlaybackSource r, List audioTracks, String selectedAudioId, List subtitleTracks,
            boolean subtitlesEnabled, String selectedSubtitleId, int mask) {
        return new PlaybackSource(r.playerId, r.itemId, r.index, r.total, r.startMs, r.uri, r.title, r.fallbackTitle,
                r.entries, r.posterUrl, r.description, r.episodeNumber, r.duration, r.durationLabel, r.startTime,
                r.skipIntro, r.skipOutro, r.headers, r.cookie, r.referer, r.userAgent,
                (mask & (1 << 11)) != 0 ? r.audioTracks : audioTracks,
                (mask & (1 << 12)) != 0 ? r.selectedAudioId : selectedAudioId,
                (mask & (1 << 13)) != 0 ? r.subtitleTracks : subtitleTracks,
                (mask & (1 << 14)) != 0 ? r.subtitlesEnabled : subtitlesEnabled,
                (mask & (1 << 15)) != 0 ? r.selectedSubtitleId : selectedSubtitleId, r.defaultSubtitle,
                r.sourceContext);
    }

    /** A copy starting at startMs. */
    public PlaybackSource startingAt(int startMs) {
        return new PlaybackSource(playerId, itemId, index, total, startMs, uri, title, fallbackTitle, entries,
                posterUrl, description, episodeNumber, duration, durationLabel, startTime, skipIntro, skipOutro,
                headers, cookie, referer, userAgent, audioTracks, selectedAudioId, subtitleTracks, subtitlesEnabled,
                selectedSubtitleId, defaultSubtitle, sourceContext);
    }

    /**
     * Parses the open request's data for the playlist item at data.playlist.index (clamped into the
     * items), or data itself without a playlist. null when there is no media URL. sourceContext is
     * kept from an earlier item; a first open takes data.context.
     */
    public static PlaybackSource parse(JSONObject data, String playerId, JSONObject sourceContext) {
        JSONObject playlist = data.optJSONObject("playlist");
        JSONArray items = playlist != null ? playlist.optJSONArray("items") : null;
        JSONObject item = data;
        int index = 0;
        int total = 1;
        List entries = new ArrayList<>();
        if (items != null && items.length() > 0) {
            total = items.length();
            index = MediaUtils.coerceIn(playlist.optInt("index", 0), 0, total - 1);
            for (int i = 0; i < total; i++) {
                JSONObject entry = items.optJSONObject(i);
                if (entry != null) {
                    entries.add(new PlaylistEntry(entry.optInt("index", i), optText(entry, "name"),
                            optText(entry, "cover")));
                }
            }
            JSONObject selected = items.optJSONObject(index);
            if (selected != null) {
                item = selected;
            }
        }
        String uri = StringUtils.trim(data.optString("url")).toString();
        if (StringUtils.isBlank(uri)) {
            uri = StringUtils.trim(item.optString("file")).toString();
        }
        if (StringUtils.isBlank(uri)) {
            return null;
        }
        Map headers = new LinkedHashMap<>();
        JSONObject headerObject = data.optJSONObject("headers");
        if (headerObject != null) {
            Iterator names = headerObject.keys();
            while (names.hasNext()) {
                String name = (String) names.next();
                headers.put(name, headerObject.optString(name));
            }
        }
        Object duration = item.opt("displayDuration");
        if (duration == JSONObject.NULL) {
            duration = null;
        }
        String durationLabel = duration instanceof Number ? TimeFormat.format(((Number) duration).longValue() * 1000L)
                : duration instanceof String ? (String) duration : null;
        // startTime is the resume point in seconds, written back on every episode switch.
        int startMs = (int) Math.max(0.0, item.optDouble("startTime", 0.0) * 1000.0);
        Integer episodeNumber = item.has("episodeNumber") ? Integer.valueOf(item.optInt("episodeNumber")) : null;
        String title = optText(item, "name");
        String fallbackTitle = optText(data, "title");
        String poster = optText(item, "cover");
        return new PlaybackSource(playerId, item.optString("id"), index, total, startMs, uri,
                title != null ? title : optText(data, "name"), fallbackTitle != null ? fallbackTitle : "",
                entries, poster != null ? poster : optText(data, "cover"), optText(item, "description"),
                episodeNumber, duration, durationLabel, optText(item, "startTime"), item.optJSONObject("skipIntro"),
                item.optJSONObject("skipOutro"), headers, optText(data, "cookie"), optText(data, "referer"),
                optText(data, "userAgent"), audioTracks(item.optJSONArray("audioTracks")),
                optText(item, "selectedAudioId"), subtitleTracks(item.optJSONArray("subtitles")),
                item.optBoolean("subtitlesEnabled", true), optText(item, "selectedSubtitleId"),
                optText(item, "selectedSubtitleId"),
                sourceContext != null ? sourceContext : data.optJSONObject("context"));
    }

    private static String optText(JSONObject object, String name) {
        Object value = object.opt(name);
        return value == null || value == JSONObject.NULL ? null : String.valueOf(value);
    }

    /** {id, trackId, title, language, format, source} entries with an id; source defaults to "embedded". */
    private static List audioTracks(JSONArray array) {
        if (array == null) {
            return Collections.emptyList();
        }
        List tracks = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject track = array.optJSONObject(i);
            if (track != null && !StringUtils.isBlank(track.optString("id"))) {
                tracks.add(new AudioTrackOption(track.optString("id"), optText(track, "title"),
                        optText(track, "language"), optText(track, "format"), track.optString("source", "embedded"),
                        optText(track, "trackId")));
            }
        }
        return tracks;
    }

    /** {id, source, path or url, format, language, title} entries with an id. */
    private static List subtitleTracks(JSONArray array) {
        if (array == null) {
            return Collections.emptyList();
        }
        List tracks = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject track = array.optJSONObject(i);
            if (track != null && !StringUtils.isBlank(track.optString("id"))) {
                String url = optText(track, "url");
                tracks.add(new DeclaredSubtitle(track.optString("id"), optText(track, "title"),
                        optText(track, "language"), optText(track, "format"), track.optString("source", "embedded"),
                        url != null ? url : optText(track, "path")));
            }
        }
        return tracks;
    }
}
