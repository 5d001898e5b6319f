/*
 * Relays one engine's events and position ticks to the session and the player screen. Each entry
 * point first checks isCurrent, then reads the session's player id, request and active flag from
 * ActivityLauncher's static fields, sends player-level updates through EventDispatcher2 or
 * ActivityLauncher.sendProgress/sendSnapshot, and finally updates the activity if one is still
 * usable. Engine-level failure state is written to the engine itself, so it is kept even when no
 * screen is attached.
 */
package unnamed;

import android.os.SystemClock;

import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

import java.lang.ref.Reference;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONException;

/**
 * Where one engine reports to the playback session (ActivityLauncher) and the player screen. It is
 * tagged with the engine generation it was made for and drops everything once the session has
 * moved on to another engine. Runs on the main thread, as the engine does.
 */
public final class PlayerEventListener {
    public final NativeVideoPlayer engine;
    public final long generation;

    public PlayerEventListener(NativeVideoPlayer engine, long generation) {
        this.engine = engine;
        this.generation = generation;
    }

    /**
     * Both checks are needed: a matching generation alone would still accept a different engine
     * object, and the same engine alone would accept events from an earlier generation.
     */
    private boolean isCurrent() {
        return generation == ActivityLauncher.engineGeneration && ActivityLauncher.engine == engine;
    }

    /**
     * Null when the weak reference is unset or cleared, the activity is destroyed, or actionRow is
     * still null; UI work is skipped in each of these cases.
     */
    private static NativeVideoPlayerActivity activity() {
        Reference ref = ActivityLauncher.activityRef;
        NativeVideoPlayerActivity activity = ref != null ? (NativeVideoPlayerActivity) ref.get() : null;
        return activity != null && activity.actionRow != null && !activity.isDestroyed() ? activity : null;
    }

    public void onEvent(EngineEvent event) {
        // Events from an engine the session has replaced are dropped before any state is read or
        // changed.
        if (!isCurrent()) {
            return;
        }
        try {
            String playerId = ActivityLauncher.currentPlayerId;
            PlaybackSource request = ActivityLauncher.currentRequest;
            NativeVideoPlayerActivity activity = activity();
            if (event instanceof BufferingChanged) {
                if (activity != null) {
                    NativeVideoPlayerActivity.reduceState(activity, (BufferingChanged) event);
                }
            } else if (event instanceof PlayingChangedEvent) {
                // Listener dispatch needs only the player id, so it runs even when no screen is
                // shown.
                if (playerId != null) {
                    EventDispatcher2.dispatch(playerId, Collections.singletonList(
                            new EventRecord(((PlayingChangedEvent) event).playing, "playing")));
                }
                if (activity != null) {
                    activity.syncPlaybackPosition();
                }
            } else if (event instanceof ReadyEvent) {
                // The session counts as active again once the new engine is ready, and the
                // listeners get a full snapshot.
                if (playerId != null && request != null && !ActivityLauncher.sessionActive) {
                    // The flag is set before the snapshot is sent. Because of the guard, only the
                    // first ready after the session became inactive sends a snapshot. Progress and
                    // end reports are held back until then.
                    ActivityLauncher.sessionActive = true;
                    ActivityLauncher.sendSnapshot(playerId, request, ((ReadyEvent) event).durationMs);
                }
                if (activity != null) {
                    activity.updateMenus();
                    activity.reloadEngineState();
                }
            } else if (event instanceof EndedEvent) {
                // Set before the session check, so the engine records completion even with no
                // active session.
                engine.completionShown = true;
                if (playerId != null && request != null && ActivityLauncher.sessionActive) {
                    int durationMs = ((EndedEvent) event).durationMs;
                    // Position is reported as the full duration, with the final argument true
                    // where ticks pass false.
                    ActivityLauncher.sendProgress(playerId, request, durationMs, durationMs, false, true);
                }
                if (activity != null) {
                    NativeVideoPlayerActivity.reduceState(activity, CompletedEvent.INSTANCE);
                }
            } else if (event instanceof PlaybackErrorEvent) {
                PlaybackErrorEvent error = (PlaybackErrorEvent) event;
                // The failure is stored on the engine first, so a screen that attaches later can
                // still read it.
                engine.loadState = LoadState.FAILED;
                engine.loadError = error.message;
                if (activity != null) {
                    // errorKind is set before updateMenus and the FailedEvent reduction, so both
                    // see the new error kind.
                    activity.errorKind = error.kind;
                    activity.updateMenus();
                    NativeVideoPlayerActivity.reduceState(activity, new FailedEvent(error.message));
                }
            } else if (event instanceof PlaybackRateEvent) {
                if (playerId != null) {
                    EventDispatcher2.dispatch(playerId, Collections.singletonList(
                            new EventRecord(((PlaybackRateEvent) event).speed, "playbackSpeed")));
                }
                if (activity != null) {
                    activity.updateMenus();
                }
            } else if (event instanceof HardwareDecodeAttemptChangedEvent) {
                if (activity != null) {
                    activity.updateMenus();
                }
            }
        } catch (JSONException e) {
            // JSON errors from building the reports are rethrown unchecked; they are not
            // swallowed.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A position tick of the engine: sends throttled progress to the session's listeners and moves
     * the screen's progress, with the network rate shown while buffering.
     */
    public void onProgress() {
        if (!isCurrent()) {
            return;
        }
        try {
            String playerId = ActivityLauncher.currentPlayerId;
            PlaybackSource request = ActivityLauncher.currentRequest;
            if (playerId != null && request != null && ActivityLauncher.sessionActive) {
                // Ticks are sent only while the session is active. The engine's current position,
                // duration and play state are passed with the final argument false.
                ActivityLauncher.sendProgress(playerId, request, engine.getPositionMs(), engine.getDurationMs(),
                        engine.isPlaying(), false);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        NativeVideoPlayerActivity activity = activity();
        if (activity != null) {
            activity.syncPlaybackPosition();
            NativeVideoPlayerActivity.reduceState(activity, new PositionTickEvent(SystemClock.elapsedRealtime()));
            long bitrate = engine.bitrateBps;
            // Bits per second shown in megabits with one decimal, e.g. 2,500,000 gives "2.5 Mbps";
            // a rate of 0 or less clears the label.
            activity.loadingSpeedView.setText(bitrate > 0L
                    ? String.format(Locale.US, "%.1f Mbps", bitrate / 1000000.0) : "");
        }
    }
}
