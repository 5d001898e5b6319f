package unnamed;

import android.app.Activity;
import android.net.Uri;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Back on the UI thread after a home Continue card was prepared for playback (kind 1): a playlist
 * opens the player at its start item, no playlist or a failure shows "no playable file". Either
 * way the card can be played again. openPayload builds the player's "open" request for a list of
 * items.
 */
public final class UiUpdate implements Runnable {
    public final Activity activity;
    public final Object result;
    public final int kind;

    public UiUpdate(Activity activity, Object result, int kind) {
        this.activity = activity;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        NativeMovieHomeActivity home = (NativeMovieHomeActivity) this.activity;
        home.playbackStarting = false;
        if (home.isFinishing() || home.isDestroyed()) {
            return;
        }
        if (this.result instanceof PageResult) {
            PageResult page = (PageResult) this.result;
            ActivityLauncher.handleCommand(openPayload(page.items, page.index), home);
            home.originSource.label = ActivityLauncher.currentPlayerId;
            return;
        }
        ByteBufferCodec.showToast(home, home.getString(R.string.native_movie_no_playable_file));
    }

    /**
     * {"action":"open","data":{"playlist":{"index":index,"items":[...]}}}, one item per media item
     * with its file URL, title, art, resume point (none once watched), track choices and the URL of
     * each side-loaded subtitle file.
     */
    public static String openPayload(List items, int index) {
        try {
            JSONArray entries = new JSONArray();
            for (Object element : items) {
                MediaInfo item = (MediaInfo) element;
                WatchState state = item.watchState;
                JSONObject entry = new JSONObject()
                        .put("index", entries.length())
                        .put("id", String.valueOf(item.id))
                        .put("name", item.title)
                        .put("file", item.playUrl)
                        .put("cover", StringUtils.isNullOrBlank(item.backdrop) ? item.poster : item.backdrop)
                        .put("description", item.overview)
                        .put("displayDuration", item.durationSeconds)
                        .put("startTime", state.isWatched ? 0 : state.progressSeconds)
                        .put("selectedAudioId", state.selectedAudioId)
                        .put("subtitlesEnabled", !"off".equals(state.selectedSubtitleId))
                        .put("selectedSubtitleId", state.selectedSubtitleId);
                if (item.type.equals("Episode")) {
                    entry.put("episodeNumber", item.episodeNumber);
                }
                JSONArray audio = new JSONArray();
                for (Object track : item.audioTracks) {
                    AudioTrack audioTrack = (AudioTrack) track;
                    audio.put(new JSONObject().put("id", audioTrack.id).put("trackId", audioTrack.trackId).put("title", audioTrack.title)
                            .put("language", audioTrack.language).put("format", audioTrack.codec));
                }
                JSONArray subtitles = new JSONArray();
                // A side-loaded file's path is home-relative like the item's own, so it is served beside it.
                Uri file = Uri.parse(item.playUrl);
                String origin = file.getScheme() + "://" + file.getEncodedAuthority();
                for (Object track : item.subtitleTracks) {
                    SubtitleTrack subtitle = (SubtitleTrack) track;
                    subtitles.put(new JSONObject().put("id", subtitle.id).put("source", subtitle.source)
                            .put("path", subtitle.uri).put("url", MediaItemParser.playUrl(origin, "Video", subtitle.uri))
                            .put("format", subtitle.codec)
                            .put("language", subtitle.language).put("title", subtitle.title));
                }
                entries.put(entry.put("audioTracks", audio).put("subtitles", subtitles));
            }
            JSONObject playlist = new JSONObject().put("index", index).put("items", entries);
            return new JSONObject().put("action", "open").put("data", new JSONObject().put("playlist", playlist)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
