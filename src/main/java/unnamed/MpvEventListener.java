/*
 * Turns player events for the current stream session into progress and track-choice reports.
 * onPlayerEvent ignores events whose id differs from session.label, then acts on the event name.
 * Progress ticks update offset and segment and send a report at most every 15 seconds of elapsed
 * realtime. A close sends the last valid position and resets the session. Subtitle, audio and
 * episode-switch events send a chosen track or position. Each report first calls queue.b with the
 * item id and then goes through RequestDispatcher with session.path. Ids that are missing or do
 * not parse fall back to session.offset.
 */
package unnamed;

import android.os.SystemClock;

import java.util.AbstractCollection;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class MpvEventListener {
    public final StreamSession state;

    public MpvEventListener(StreamSession state) {
        this.state = state;
    }

    /**
     * id must not be null, since getClass() throws first, and event is dereferenced too. After a
     * close sets label to "", only events with an empty id pass the check.
     */
    public final void onPlayerEvent(String id, String event, Object payload) {
        id.getClass();
        StreamSession session = this.state;
        TrackQueue queue = session.buffer;
        String label = session.label;
        if (id.equals(label)) {
            JSONObject jsonPayload = null;
            if (payload instanceof JSONObject) jsonPayload = (JSONObject) payload;

            // The switch works on the name's hash code, and equals confirms the text. A different
            // name with a colliding hash does nothing.
            switch (event.hashCode()) {
                case -1357520532: { // closed: report the last position and flush pending work
                    if (!event.equals("closed")) {
                        return;
                    }
                    // An episode id is taken only when segment.a() holds. Otherwise queue.b is not
                    // called for this close.
                    ProgressSnapshot segment = session.segment;

                    Number episodeId = null;
                    if (segment != null) {
                        if (segment.a()) {
                            episodeId = segment.a;
                        }
                    }
                    AbstractCollection queued = queue.a;
                    if (episodeId != null) {
                        queue.b(episodeId.longValue());
                    }
                    // pending is taken from queued before the clear. label, offset and segment are
                    // then reset, so later events for the old id are ignored.
                    List pending = CollectionUtils.toList(queued);
                    queued.clear();
                    session.label = "";
                    session.offset = 0L;
                    session.segment = null;
                    ExecutorService executor = RequestDispatcher.a;

                    // stateSnapshot stays null unless the segment passed a(), and then carries its
                    // a, b and c values. DispatchRunnable2 receives it with the path and the
                    // flusher.
                    StateSnapshot stateSnapshot = null;
                    String domain = session.path;

                    ProgressSnapshot exitProgress = segment;
                    if (exitProgress != null) {
                        ProgressSnapshot b = null;
                        if (exitProgress.a()) b = exitProgress;
                        if (b != null) {
                            stateSnapshot = new StateSnapshot(b.a, b.b, b.c);
                        }
                    }

                    DispatchLambda flusher = new DispatchLambda(session, 10, pending);

                    // path must be non-null here. If it is null, getClass() throws after the
                    // session has already been reset and before anything is submitted.
                    domain.getClass();
                    RequestDispatcher.a.execute(new DispatchRunnable2(stateSnapshot, domain, flusher, 16));
                    break;
                }

                case -1001078227: // progress — throttled 15s
                    if (!event.equals("progress") || jsonPayload == null) {
                        return;
                    }
                    // If the id does not parse, the last offset is reused for this tick.
                    String numText = jsonPayload.optString("id");
                    numText.getClass();

                    Long numParsed = NumberParsing.parseLongOrNull(numText);

                    long idLong = numParsed != null ? numParsed.longValue() : session.offset;

                    // The int cast truncates toward zero, so timePos 12.9 becomes 12. A missing
                    // key makes optDouble return NaN, which casts to 0.
                    int position = (int) jsonPayload.optDouble("timePos");
                    int duration = (int) jsonPayload.optDouble("duration");

                    ProgressSnapshot tick = new ProgressSnapshot(idLong, position, duration);
                    // offset always follows the tick. segment is replaced only by ticks that pass
                    // a(), so a later close sends the last such tick.
                    session.offset = idLong;
                    if (tick.a()) {
                        session.segment = tick;
                    }
                    // The timestamp moves once 15000 ms have passed, even when the tick then fails
                    // a() and nothing is sent. Example: with the last report at 100000, a tick at
                    // 112000 is skipped and one at 115000 is sent.
                    long nowRt = SystemClock.elapsedRealtime();
                    long delta = nowRt - session.timestamp;
                    if (delta >= 15000L) {
                        session.timestamp = nowRt;
                        if (!tick.a()) {
                            break;
                        }
                        long episodeIdTick = idLong;
                        queue.b(episodeIdTick);
                        ExecutorService exec = RequestDispatcher.a;

                        String domainPause = session.path;
                        RequestDispatcher.a(domainPause, episodeIdTick, position, null, null, 24);
                    }
                    break;

                // A subtitle choice uses the parsed id or offset. optString gives "" for a missing
                // selectedId, which counts as blank, so nothing is sent.
                case -530654569: // subtitle-selected-changed
                    if (event.equals("subtitle-selected-changed")) {
                        if (jsonPayload != null) {
                            String subtitleNumId = jsonPayload.optString("id");
                            subtitleNumId.getClass();

                            Long subtitleNumIdLong = NumberParsing.parseLongOrNull(subtitleNumId);

                            long sid;
                            if (subtitleNumIdLong != null) {
                                sid = subtitleNumIdLong;
                            } else {
                                sid = session.offset;
                            }
                            String trackCodec = jsonPayload.optString("selectedId");
                            trackCodec.getClass();

                            if (!StringUtils.isBlank(trackCodec)) {
                                String codecTrack = trackCodec;

                                queue.b(sid);
                                ExecutorService subExec = RequestDispatcher.a;

                                String domain = session.path;
                                RequestDispatcher.a(domain, sid, null, null, codecTrack, 12);
                            }
                        }
                    }
                    break;

                // Only disabling is sent. enabled defaults to true, so a missing flag sends
                // nothing. A disabled flag sends "off" in the subtitle argument.
                case 1224547443: // subtitle-enabled-changed
                    if (!event.equals("subtitle-enabled-changed")) {
                        return;
                    }
                    if (jsonPayload != null) {
                        if (!jsonPayload.optBoolean("enabled", true)) {
                            String idValueRaw = jsonPayload.optString("id");

                            idValueRaw.getClass();

                            Long idRaw = NumberParsing.parseLongOrNull(idValueRaw);

                            long idValue = idRaw != null ? idRaw.longValue() : session.offset;

                            queue.b(idValue);
                            ExecutorService subExec = RequestDispatcher.a;

                            String domain = session.path;
                            RequestDispatcher.a(domain, idValue, null, null, "off", 12);
                        }
                    }
                    break;

                // This case works like subtitle selection, but the chosen id goes in the audio
                // argument.
                case 1355693721: { // audio-selected-changed
                    if (!event.equals("audio-selected-changed")) {
                        return;
                    }
                    if (jsonPayload != null) {
                        String idLabel = jsonPayload.optString("id");
                        idLabel.getClass();

                        Long idParsed = NumberParsing.parseLongOrNull(idLabel);

                        long idNumeric = idParsed != null ? idParsed : session.offset;

                        String codecLabel = jsonPayload.optString("selectedId");
                        codecLabel.getClass();

                        if (!StringUtils.isBlank(codecLabel)) {
                            queue.b(idNumeric);
                            ExecutorService audioExecutor = RequestDispatcher.a;
                            RequestDispatcher.a(session.path, idNumeric, null, codecLabel, null, 20);
                            return;
                        }
                    }
                    return;
                }

                case 1783284550: // episode-switch
                    if (!event.equals("episode-switch")) {
                        return;
                    }

                    // Report the final position of the episode being left.
                    JSONObject source;
                    if (jsonPayload != null) source = jsonPayload.optJSONObject("from");
                    else source = null;

                    // The item being left is reported only with a positive id and a positive
                    // duration. Its position is truncated the way progress values are.
                    if (source != null) {
                        String srcIdText = source.optString("id");
                        srcIdText.getClass();
                        Long srcIdLong = NumberParsing.parseLongOrNull(srcIdText);

                        long srcId;
                        if (srcIdLong != null) srcId = srcIdLong;
                        else srcId = session.offset;

                        int srcPosition = (int) source.optDouble("position");
                        int srcDuration = (int) source.optDouble("duration");

                        if (srcId > 0L && srcDuration > 0) {
                            queue.b(srcId);
                            ExecutorService exec = RequestDispatcher.a;
                            String domain = session.path;
                            RequestDispatcher.a(domain, srcId, srcPosition, null, null, 24);
                        }
                    }

                    // Advance session to target item using optional 'to' payload.
                    JSONObject destination;
                    // destination is read from the raw payload again. destId falls back to offset
                    // when "to", or the id inside it, is missing or does not parse.
                    if (payload instanceof JSONObject) destination = ((JSONObject) payload).optJSONObject("to");
                    else destination = null;

                    long destId;

                    if (destination != null) {
                        String destIdText = destination.optString("id");
                        if (destIdText != null) {
                            Long destIdLong = NumberParsing.parseLongOrNull(destIdText);

                            destId = destIdLong != null ? destIdLong.longValue() : session.offset;
                        } else {
                            destId = session.offset;
                        }
                    } else {
                        destId = session.offset;
                    }

                    // offset moves to the new item and segment is cleared before anything is sent,
                    // so a following close does not send the old item's position.
                    session.offset = destId;
                    session.segment = null;
                    // Selections are sent only for a positive id. Audio goes when its trimmed text
                    // is not blank. Subtitles go as "off" when subtitlesEnabled is false, or else
                    // as the trimmed selectedSubtitleId. With neither, nothing is queued or sent.
                    if (destId > 0L && destination != null) {
                        String audio2 = destination.optString("selectedAudioId");
                        audio2.getClass();

                        String audioSelect = StringUtils.trim(audio2).toString();
                        if (StringUtils.isBlank(audioSelect)) {
                            audioSelect = null;
                        }

                        String subSelect = null;
                        if (!destination.optBoolean("subtitlesEnabled", true)) {
                            subSelect = "off";
                        } else {
                            String subSelected = destination.optString("selectedSubtitleId");
                            subSelected.getClass();

                            subSelected = StringUtils.trim(subSelected).toString();
                            if (!StringUtils.isBlank(subSelected)) {
                                subSelect = subSelected;
                            }
                        }

                        if (audioSelect == null && subSelect == null) {
                            return;
                        }
                        queue.b(destId);
                        ExecutorService targetExec = RequestDispatcher.a;
                        RequestDispatcher.a(session.path, destId, null, audioSelect, subSelect, 4);
                    }
                    break;
            }
        }
    }
}
