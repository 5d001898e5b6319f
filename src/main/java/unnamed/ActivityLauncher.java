/*
 * Runs one native video playback session from JSON commands and reports its state back as events
 * through EventDispatcher2, keeping the current source, player id, raw payload and engine in
 * static fields. handleCommand is the entry point: "open" parses a PlaybackSource, replaces the
 * engine through releaseEngine and createEngine, sends playlist-opened and a snapshot, then either
 * reattaches the live NativeVideoPlayerActivity or starts a new one. attach binds the engine's
 * PlayerView into the activity and starts loading the first time a given engine meets that
 * activity. Episode switches, seeks, track changes, interruptions and close all read and rewrite
 * the same shared fields. The public entry points that touch that state re-post themselves to the
 * main looper when called from another thread. engineGeneration grows on every create and release,
 * and each engine's listener is built with the value current at its creation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;
import com.lorrevex.app.nativevideo.NativeVideoTvProgressView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityLauncher {

    /**
     * Weak reference to the activity last passed to attach. close, switchEpisode and the track
     * selectors use it to cancel auto-next, rebind media or finish the screen. Being weak, it does
     * not by itself keep a finished activity alive. close does not clear it.
     */
    public static WeakReference activityRef;

    /**
     * Application context captured by the "open" command. sendSnapshot reads volume through it
     * first and falls back to the activity. close sets it back to null.
     */
    public static Context appContext;

    /**
     * Engine of the current session. It is null between releaseEngine and the next createEngine,
     * and it is replaced on every "open" and every episode switch.
     */
    public static NativeVideoPlayer engine;

    /**
     * Engine that attach last started loading. attach compares it with the current engine to
     * decide whether to start playback. releaseEngine resets it to null, so the next engine counts
     * as unbound.
     */
    public static NativeVideoPlayer boundEngine;

    /**
     * Parsed source of the item now playing. Track changes replace it with updated copies,
     * switchEpisode replaces it with the next item, and close clears it.
     */
    public static PlaybackSource currentRequest;

    /**
     * Id that all events of the open session are routed to. A non-null value means a session is
     * open: close does nothing without it, and interrupt uses it to choose between closing and
     * just finishing the screen.
     */
    public static String currentPlayerId;

    /**
     * Player id that pauseForInterruption paused. resumeAfterInterruption plays again only if this
     * still equals currentPlayerId. Explicit play, pause, open and episode switches clear it, so a
     * manual choice is not undone by a later resume.
     */
    public static String pendingResumeId;

    /**
     * Raw "data" object of the last "open" command. switchEpisode rewrites its playlist index and
     * the previous item's startTime in place, then parses the next item from it.
     */
    public static JSONObject currentPayload;

    /**
     * Gates snapshot, forced close progress and volume events. "open" keeps it false while the
     * engine is replaced and sets it true just before the first snapshot. switchEpisode and close
     * set it false.
     */
    public static boolean sessionActive;

    /**
     * elapsedRealtime of the last progress sent. sendProgress uses it as a throttle, and 0 means
     * nothing has been sent yet, so the next progress always goes out.
     */
    public static long lastProgressAt;

    /**
     * Counter that createEngine and releaseEngine both increment. Each PlayerEventListener
     * receives the value at its creation, so listeners of different engines carry different
     * numbers.
     */
    public static long engineGeneration;

    /**
     * When true, applyResizeMode uses FIT whatever resizeMode says. attach and forceFitResizeMode
     * set it, and close clears it.
     */
    public static boolean forceFit;

    /**
     * Instance through which the non-static interruption methods are called.
     */
    public static final ActivityLauncher INSTANCE = new ActivityLauncher();

    /**
     * Handler on the main looper. Entry points called off the main thread post themselves here
     * with the same arguments.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ResizeMode resizeMode = ResizeMode.FIT;

    /**
     * Playlist indices already played in this session, in insertion order. switchEpisode uses it
     * to choose RequestAdjuster.prepareVisited over prepare. "open" and close clear it.
     */
    public static final LinkedHashSet visitedIndices = new LinkedHashSet<>();

    /**
     * Last audio choice, as id plus track. switchEpisode uses it to carry the choice over to the
     * next episode's track list.
     */
    public static AudioTrackPreference audioSelection = AudioTrackPreference.EMPTY;

    /**
     * Carries the subtitles-enabled flag across episodes. The subtitle selectors update it, and
     * switchEpisode forces the next source to match it.
     */
    public static TrackState trackState = TrackState.DEFAULT;

    /**
     * Pushes the effective resize mode into the engine and its PlayerView. A null engine does
     * nothing. An engine without a PlayerView only stores the mode and relays out.
     */
    public static void applyResizeMode(NativeVideoPlayer engine) {
        ResizeMode mode = ActivityLauncher.resizeMode;
        if (forceFit) {
            mode = ResizeMode.FIT;
        }
        if (engine != null) {
            engine.resizeMode = mode;
            PlayerView playerView = engine.playerView;
            if (playerView != null) {
                // The enum's first constant maps to PlayerView resize mode 0 and its second to 4.
                // Any other ordinal ends in noWhenBranchMatched and returns before both
                // setResizeMode and updateVideoLayout.
                int ordinal = mode.ordinal();
                int playerResizeMode;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        Preconditions.noWhenBranchMatched();
                        return;
                    }
                    playerResizeMode = 4;
                } else {
                    playerResizeMode = 0;
                }
                playerView.setResizeMode(playerResizeMode);
                // The engine also receives the mode together with the view, so its own layout code
                // follows the same setting.
                engine.applyResizeMode(playerView, mode);
            }
            // Reached even when no PlayerView exists yet, so the engine's layout always sees the
            // mode stored just above.
            engine.updateVideoLayout();
        }
    }

    public static void attach(NativeVideoPlayerActivity activity) {
        // attach may be called from any thread. Off the main thread it re-posts itself with the
        // same activity and returns at once.
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            mainHandler.post(() -> attach(activity));
            return;
        }
        // Stored before the request check, so later commands can find this activity even when no
        // source is open yet.
        activityRef = new WeakReference<>(activity);
        PlaybackSource request = currentRequest;
        // Without a current source there is nothing to bind, so the rest of the method is skipped.
        if (request != null) {
            // Each attach resets the mode to FIT and sets forceFit, so a newly bound screen never
            // opens in another mode.
            forceFit = true;
            resizeMode = ResizeMode.FIT;
            NativeVideoPlayer engine = ActivityLauncher.engine;
            if (engine == null) {
                engine = createEngine(activity);
            }
            ViewGroup videoHost = activity.videoHost;
            // The activity's views are lateinit-style fields. attach requires the activity to have
            // set videoHost already, and throws otherwise.
            if (videoHost == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoHost");
                throw null;
            }
            PlayerView playerView = engine.playerView;
            // The PlayerView is built once per engine and kept on it. A later attach of the same
            // engine, for example from a recreated activity, moves that view instead of building
            // another. releaseEngine drops it.
            if (playerView == null) {
                playerView = new PlayerView(engine.context);
                playerView.setUseController(false);
                int ordinal = engine.resizeMode.ordinal();
                int playerResizeMode;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        Preconditions.noWhenBranchMatched();
                        return;
                    }
                    playerResizeMode = 4;
                } else {
                    playerResizeMode = 0;
                }
                playerView.setResizeMode(playerResizeMode);
                playerView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                engine.playerView = playerView;
                // Size changes of the content frame and of the overlay frame are both reported to
                // the engine, through listeners built with different second arguments.
                View contentFrame = (AspectRatioFrameLayout) playerView.findViewById(R.id.exo_content_frame);
                if (contentFrame != null) {
                    contentFrame.addOnLayoutChangeListener(new EngineLayoutListener(engine, 0));
                }
                View overlayFrameLayout = playerView.getOverlayFrameLayout();
                if (overlayFrameLayout != null) {
                    overlayFrameLayout.addOnLayoutChangeListener(new EngineLayoutListener(engine, 1));
                }
                engine.applyResizeMode(playerView, engine.resizeMode);
            }
            // A View can have only one parent, so the player view is removed from any previous
            // parent before videoHost is emptied and receives it, filling the host in both
            // directions.
            if (playerView.getParent() != videoHost) {
                ViewParent parent = playerView.getParent();
                ViewGroup oldParent;
                if (parent instanceof ViewGroup) {
                    oldParent = (ViewGroup) parent;
                } else {
                    oldParent = null;
                }
                if (oldParent != null) {
                    oldParent.removeView(playerView);
                }
                videoHost.removeAllViews();
                videoHost.addView(playerView, new FrameLayout.LayoutParams(-1, -1));
            }
            // Rebinding the player and its listeners runs on every attach, including ones that do
            // not restart playback. The buffering indicator stays on until the engine status is
            // READY.
            playerView.setPlayer(engine.player);
            engine.attachPlayerListeners();
            engine.applySubtitlePreference();
            engine.setBuffering(!Intrinsics.areEqual(engine.status, EngineStatus.READY));
            EnginePlayer player = engine.player;
            PlayerEventListener listener = engine.listener;
            // The listener is told the current playing state at once, so a reattached screen
            // starts from the real state instead of waiting for the next change.
            if (listener != null) {
                boolean playing = player != null && engine.isPlayerPlaying(player);
                listener.onEvent(new PlayingChangedEvent(playing));
            }
            // The subtitle preference is taken from trackState, so a preference changed during
            // this session survives into a rebound screen.
            engine.subtitlePreference = trackState.subtitlePreference;
            engine.applySubtitlePreference();
            applyResizeMode(engine);
            // Playback is started only on the first bind of this activity to a new engine
            boolean startPlayback;
            // hasPendingIntent marks an activity that has already started playback. "open" and
            // switchEpisode clear it before calling attach, and releaseEngine nulls boundEngine,
            // so both conditions hold and loading restarts. A recreated activity bound to the same
            // engine has boundEngine == engine and only rebinds.
            if (!activity.hasPendingIntent && boundEngine != engine) {
                startPlayback = true;
            } else {
                startPlayback = false;
            }
            if (startPlayback) {
                // Before loading, the completion overlay is hidden, any countdown or queued next
                // item is dropped, and the progress bar is reset so the previous item's state does
                // not show.
                int startPositionMs = request.startMs;
                activity.currentMedia = request;
                activity.artworkUrl = "";
                View completionArtwork = activity.completionArtwork;
                if (completionArtwork == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("completionArtwork");
                    throw null;
                }
                completionArtwork.setVisibility(8);
                activity.resetCompletionArtwork();
                View completionMediaTitle = activity.completionMediaTitle;
                if (completionMediaTitle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("completionMediaTitle");
                    throw null;
                }
                completionMediaTitle.setVisibility(8);
                View completionDuration = activity.completionDuration;
                if (completionDuration == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("completionDuration");
                    throw null;
                }
                completionDuration.setVisibility(8);
                activity.completionCountdown = 0;
                activity.completionNextRequest = null;
                NativeVideoTvProgressView progressView = activity.progressView;
                if (progressView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressView");
                    throw null;
                }
                // A max of 1 with progress 0 and secondary progress 0 gives an empty bar until
                // real duration and position arrive.
                progressView.setMax(1);
                progressView = activity.progressView;
                if (progressView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressView");
                    throw null;
                }
                progressView.setProgress(0);
                progressView = activity.progressView;
                if (progressView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressView");
                    throw null;
                }
                progressView.setSecondaryProgress(0);
                TextView positionView = activity.positionView;
                if (positionView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("positionView");
                    throw null;
                }
                positionView.setText(TimeFormat.format(startPositionMs));
                TextView durationView = activity.durationView;
                if (durationView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("durationView");
                    throw null;
                }
                // A null or blank duration label falls back to the formatted value of 0. A label
                // such as "42:10" is shown unchanged.
                String durationText = request.durationLabel;
                if (durationText != null) {
                    if (StringUtils.isBlank(durationText)) {
                        durationText = null;
                    }
                    if (durationText == null) {
                        durationText = TimeFormat.format(0L);
                    }
                } else {
                    durationText = TimeFormat.format(0L);
                }
                durationView.setText(durationText);
                // The activity's state reducer receives the start position, so its view state
                // matches the position text set above.
                NativeVideoPlayerActivity.reduceState(activity, new PlaybackStartedEvent(startPositionMs));
            }
            // bindMedia runs on every attach, so metadata is always refreshed even when playback
            // is not restarted.
            activity.bindMedia(request);
            if (startPlayback) {
                engine.completionShown = false;
                // Bumping loadGeneration before cancelPendingLoad marks any load that is still
                // running as belonging to an older generation. The flags after it return the
                // engine to an idle load state for the new source.
                engine.loadGeneration += 1L;
                engine.cancelPendingLoad();
                engine.loadStarted = false;
                engine.loadFinished = false;
                engine.loadError = null;
                engine.loadState = LoadState.IDLE;
                engine.loadStateDetail = null;
                // The queued load events are cleared while holding the list's own monitor, the
                // same lock any other code that synchronizes on this list uses.
                synchronized (engine.pendingLoadEvents) {
                    engine.pendingLoadEvents.clear();
                }
                engine.lastTracksSnapshot = null;
                engine.lastAudioSnapshot = null;
                engine.trackLoader.prepare(request);
                engine.seekPending = false;
                engine.resumePending = false;
                engine.pendingSeekTarget = null;
                engine.autoResume = false;
                // Loading starts at the source's startMs. switchEpisode writes the previous item's
                // startTime into the payload, but a source carries its own startMs.
                engine.load(request, request.startMs, true, 1.0F, false, false, false, null);
                // Recording the engine and marking the activity make a repeated attach of the same
                // pair skip this block.
                boundEngine = engine;
                activity.hasPendingIntent = true;
                return;
            }
            // When playback was not restarted, the activity is still marked, so a later attach
            // with this engine keeps only rebinding.
            if (!activity.hasPendingIntent) {
                activity.hasPendingIntent = true;
            }
        }
    }

    /**
     * Called when a player screen starts for the open session: the session's listeners get a
     * fresh snapshot (progress, playing, speed, volume), as the screen starts from them too.
     */
    public static void ensureSession() {
        try {
            String playerId = currentPlayerId;
            PlaybackSource request = currentRequest;
            if (playerId != null && request != null && sessionActive) {
                NativeVideoPlayer engine = ActivityLauncher.engine;
                // The snapshot goes out only when an id, a source and an active session all exist.
                // Duration comes from the engine, or is 0 when there is none.
                sendSnapshot(playerId, request, engine != null ? engine.getDurationMs() : 0);
            }
        } catch (Throwable thrown) {
            // Any Throwable, including a JSONException from building the snapshot, is rethrown
            // unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public static NativeVideoPlayer createEngine(Activity activity) {
        // The engine is built on the application context, so it holds no reference to the activity
        // that asked for it.
        NativeVideoPlayer engine = new NativeVideoPlayer(Objects.requireNonNull(activity.getApplicationContext()));
        // The counter is incremented before it is read, so with engineGeneration at 4 the new
        // listener gets 5, and a later releaseEngine moves the counter to 6.
        long generation = engineGeneration += 1L;
        engine.listener = new PlayerEventListener(engine, generation);
        return engine;
    }

    public static void disableSubtitles(PlaybackSource request, NativeVideoPlayer engine, List subtitles,
            DeclaredSubtitle remembered) throws JSONException {
        // Nothing changes unless the engine accepts the request to select no subtitle. If the
        // engine refuses, state, events and UI all stay as they were.
        if (engine.selectSubtitle(null)) {
            // trackState is cleared so the next episodes also start with subtitles off.
            // currentRequest becomes a copy carrying the merged subtitle list and the id of the
            // remembered track, or null when none was given.
            trackState = TrackState.withSubtitlesEnabled(trackState, false);
            PlaybackSource updated = currentRequest = PlaybackSource.copy(request, null, null, subtitles, false,
                    remembered != null ? remembered.id : null, 33497087);
            String playerId = request.playerId;
            JSONObject event = new JSONObject().put("id", request.itemId).put("enabled", false);
            sendEvent(playerId, "subtitle-enabled-changed", event);
            Reference ref = activityRef;
            if (ref != null) {
                NativeVideoPlayerActivity activity = (NativeVideoPlayerActivity) ref.get();
                if (activity != null) {
                    // The activity is rebound to the updated copy, so its subtitle menu reflects
                    // the disabled state.
                    activity.bindMedia(updated);
                }
            }
        }
    }

    public static void sendEvent(String playerId, String eventType, JSONObject event) {
        // Wraps one event in a single-element list, the form EventDispatcher2.dispatch takes.
        EventDispatcher2.dispatch(playerId, Collections.singletonList(new EventRecord(event, eventType)));
    }

    public static void sendSnapshot(String playerId, PlaybackSource request, int durationMs) throws JSONException {
        NativeVideoPlayer engine = ActivityLauncher.engine;
        // With no engine, the snapshot reports position 0, not playing and speed 1.0.
        int positionMs = engine != null ? engine.getPositionMs() : 0;
        NativeVideoPlayer engine1 = ActivityLauncher.engine;
        boolean isPlaying;
        if (engine1 != null && engine1.isPlaying()) {
            isPlaying = true;
        } else {
            isPlaying = false;
        }
        NativeVideoPlayer engine2 = ActivityLauncher.engine;
        AudioManager manager = null;
        float playbackSpeed = engine2 != null ? engine2.getPlaybackSpeed() : 1.0F;
        int payloadFormat = PlayerJsonUtils.version;
        Context context = appContext;
        int volumePercent;
        resolveVolume: {
            // Volume is read through appContext first, then through the live activity. If neither
            // is available, the snapshot reports 100.
            if (context == null) {
                Reference ref = activityRef;
                if (ref != null) {
                    context = (NativeVideoPlayerActivity) ref.get();
                } else {
                    context = null;
                }
                if (context == null) {
                    volumePercent = 100;
                    break resolveVolume;
                }
            }
            Object systemService = context.getSystemService("audio");
            if (systemService instanceof AudioManager) {
                manager = (AudioManager) systemService;
            }
            int streamMaxVolume;
            // Volume is the current level as a percentage of the maximum level, using integer
            // division. For example, level 7 of 15 gives 700 / 15 = 46. A maximum of 0 or less, or
            // a missing AudioManager, gives 100.
            if (manager != null && (streamMaxVolume = manager.getStreamMaxVolume(3)) > 0) {
                volumePercent = MediaUtils.coerceIn(manager.getStreamVolume(3) * 100 / streamMaxVolume, 0, 100);
            } else {
                volumePercent = 100;
            }
        }
        // All four values go out in one dispatch, in this order: progress, playing, playbackSpeed,
        // volume.
        EventDispatcher2.dispatch(playerId, CollectionOps.listOf(new EventRecord[]{
                new EventRecord(PlayerJsonUtils.buildPositionJson(request, positionMs, durationMs, isPlaying), "progress"),
                new EventRecord(isPlaying, "playing"),
                new EventRecord(playbackSpeed, "playbackSpeed"),
                new EventRecord(MediaUtils.coerceIn(volumePercent, 0, 100), "volume")}));
        // A snapshot counts as progress, so a non-forced sendProgress within the next second is
        // dropped.
        lastProgressAt = SystemClock.elapsedRealtime();
    }

    public static void sendProgress(String playerId, PlaybackSource request, int positionMs, int durationMs,
            boolean isPlaying, boolean force) throws JSONException {
        long nowMs = SystemClock.elapsedRealtime();
        // Non-forced progress is throttled to one event per second. With lastProgressAt at 10000,
        // a call at 10500 is dropped, and one at 11000 goes out because 11000 - 10000 is not below
        // 1000. A value of 0 never throttles.
        if (!force) {
            long lastMs = lastProgressAt;
            if (lastMs > 0L && nowMs - lastMs < 1000L) {
                return;
            }
        }
        lastProgressAt = nowMs;
        sendEvent(playerId, "progress", PlayerJsonUtils.buildPositionJson(request, positionMs, durationMs, isPlaying));
    }

    public static void close(String reason) {
        try {
            // Re-posted to the main thread when needed, so the reset below always runs on the main
            // looper.
            if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                mainHandler.post(() -> close(reason));
                return;
            }
            String playerId = currentPlayerId;
            // Only an open session is closed, so a second close finds no player id and does
            // nothing.
            if (playerId != null) {
                PlaybackSource request = currentRequest;
                NativeVideoPlayer engine = ActivityLauncher.engine;
                // A final forced progress carries the last position while the engine and source
                // still exist, before they are released below.
                if (sessionActive && request != null && engine != null) {
                    sendProgress(playerId, request, engine.getPositionMs(), engine.getDurationMs(), engine.isPlaying(),
                            true);
                }
                Reference ref = activityRef;
                if (ref != null) {
                    NativeVideoPlayerActivity activity = (NativeVideoPlayerActivity) ref.get();
                    if (activity != null) {
                        // Any pending auto-next on the screen is cancelled, so it cannot start a
                        // new item after the session has ended.
                        activity.uiHandler.removeCallbacks(activity.autoNextRunnable);
                    }
                }
                // The engine is released before the fields are reset. The "closed" event is sent
                // only after the state is cleared, and the activity is finished last.
                releaseEngine();
                resizeMode = ResizeMode.FIT;
                forceFit = false;
                trackState = TrackState.DEFAULT;
                audioSelection = AudioTrackPreference.EMPTY;
                currentRequest = null;
                currentPlayerId = null;
                pendingResumeId = null;
                currentPayload = null;
                visitedIndices.clear();
                sessionActive = false;
                appContext = null;
                lastProgressAt = 0L;
                JSONObject event = new JSONObject().put("reason", reason);
                sendEvent(playerId, "closed", event);
                Reference ref2 = activityRef;
                if (ref2 != null) {
                    Activity playbackActivity = (NativeVideoPlayerActivity) ref2.get();
                    if (playbackActivity != null && !playbackActivity.isFinishing()) {
                        playbackActivity.finish();
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void handleCommand(String payload, Activity activity) {
        try {
            // nonBlankPayload becomes null for blank text. A null or blank payload is parsed as an
            // empty object, which later runs as an "open" command with no fields.
            String nonBlankPayload = payload;
            if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                mainHandler.post(() -> handleCommand(payload, activity));
                return;
            }
            JSONObject root;
            parse: {
                if (payload != null) {
                    if (StringUtils.isBlank(payload)) {
                        nonBlankPayload = null;
                    }
                    if (nonBlankPayload != null) {
                        root = null;
                        try {
                            root = new JSONObject(nonBlankPayload);
                            break parse;
                        } catch (JSONException e) {
                            // invalid JSON is reported below
                            break parse;
                        }
                    }
                }
                root = new JSONObject();
            }
            String emptyId = "";
            // Text that fails to parse leaves root null. The log records only the payload length,
            // and a "playlist-error" goes to the current player id, or to an empty id when none is
            // open.
            if (root == null) {
                MediaUtils.createWithUrl("NativeVideoPlayback")
                        .info("handleCommandPayload rejected invalid JSON length=%s", payload != null ? payload.length() : 0);
                BridgeConnection connection = EventDispatcher2.connection;
                String playerId = currentPlayerId;
                String target = playerId != null ? playerId : emptyId;
                EventDispatcher2.dispatch(target,
                        Collections.singletonList(new EventRecord(new JSONObject().put("message", "invalid json"), "playlist-error")));
                return;
            }
            // A missing or blank action defaults to "open". Parameters come from "data" when
            // present, otherwise from the root itself, so {"url": ...} alone opens a source.
            String command = root.optString("action");
            if (StringUtils.isBlank(command)) {
                command = "open";
            }
            JSONObject data = root.optJSONObject("data");
            if (data == null) {
                data = root;
            }
            if (command.equals("open")) {
                // A headers object is always created in the payload, so the cookie step below and
                // later parsing find one.
                JSONObject headers = data.optJSONObject("headers");
                if (headers == null) {
                    headers = new JSONObject();
                    data.put("headers", headers);
                }
                String url = data.optString("url");
                String targetUrl = StringUtils.trim(url).toString();
                // Without a top-level url, the url is taken from the "file" of the playlist item
                // at "index", clamped to the item range. For example, index 5 with 3 items reads
                // item 2. A missing playlist, an empty item list or a missing file gives an empty
                // url.
                if (StringUtils.isBlank(targetUrl)) {
                    JSONObject playlist = data.optJSONObject("playlist");
                    if (playlist == null) {
                        targetUrl = "";
                    } else {
                        JSONArray items = playlist.optJSONArray("items");
                        if (items == null || items.length() <= 0) {
                            targetUrl = "";
                        } else {
                            JSONObject item = items.optJSONObject(MediaUtils.coerceIn(playlist.optInt("index", 0), 0,
                                    items.length() - 1));
                            String file;
                            if (item != null && (file = item.optString("file")) != null) {
                                targetUrl = StringUtils.trim(file).toString();
                            } else {
                                targetUrl = null;
                            }
                            if (targetUrl == null) {
                                targetUrl = "";
                            }
                        }
                    }
                }
                if (!StringUtils.isBlank(targetUrl)) {
                    BridgeConnection connection = EventDispatcher2.connection;
                    ResolvedCookie resolved;
                    // The lookup runs only when the bridge connection has a host. A blank result
                    // counts as no cookie.
                    if (EventDispatcher2.connection.host != null) {
                        String cookie = HportalBoxManager.findProxyAddress(targetUrl);
                        if (StringUtils.isBlank(cookie)) {
                            cookie = null;
                        }
                        if (cookie != null) {
                            resolved = new ResolvedCookie(cookie);
                        } else {
                            resolved = null;
                        }
                    } else {
                        resolved = null;
                    }
                    String cookieValue;
                    if (resolved != null) {
                        cookieValue = resolved.value;
                    } else {
                        cookieValue = null;
                    }
                    if (cookieValue == null) {
                        cookieValue = "";
                    }
                    // The resolved value never overwrites values from the caller. It is stored as
                    // "cookie" only when that field is blank, and as a "Cookie" header only when
                    // neither "Cookie" nor "cookie" is set.
                    if (!StringUtils.isBlank(cookieValue)) {
                        String existingCookie = data.optString("cookie");
                        if (StringUtils.isBlank(existingCookie)) {
                            data.put("cookie", cookieValue);
                        }
                    }
                    if (!StringUtils.isBlank(cookieValue)) {
                        String headerCookie = headers.optString("Cookie");
                        if (StringUtils.isBlank(headerCookie)) {
                            String lowerHeaderCookie = headers.optString("cookie");
                            if (StringUtils.isBlank(lowerHeaderCookie)) {
                                headers.put("Cookie", cookieValue);
                            }
                        }
                    }
                }
            }
            // Dispatch is on the string's hash, and each case checks equals again, since different
            // strings can share a hash. An unknown action does nothing.
            switch (command.hashCode()) {
                case -1595571380:
                    if (command.equals("playPlaylistIndex")) {
                        switchEpisode(data.optInt("index", 0), "user");
                        return;
                    }
                    return;
                case 3417674:
                    if (command.equals("open")) {
                        JSONObject playlist = data.optJSONObject("playlist");
                        // The player id is the first non-blank value among data.playerId, data.id,
                        // playlist.playerId and the id of the selected item, whose index is
                        // clamped as above. For example, a blank playerId with id "abc" gives
                        // "abc". If all are blank, a random UUID is used.
                        int index = playlist != null ? playlist.optInt("index", 0) : 0;
                        JSONArray items;
                        if (playlist != null) {
                            items = playlist.optJSONArray("items");
                        } else {
                            items = null;
                        }
                        String itemId;
                        if (items != null && items.length() > 0) {
                            JSONObject item = items.optJSONObject(MediaUtils.coerceIn(index, 0, items.length() - 1));
                            if (item != null) {
                                itemId = item.optString("id");
                            } else {
                                itemId = null;
                            }
                            if (itemId == null) {
                                itemId = "";
                            }
                        } else {
                            itemId = "";
                        }
                        String requestedPlayerId = data.optString("playerId");
                        String id = data.optString("id");
                        JSONObject playlist2 = data.optJSONObject("playlist");
                        String playlistPlayerId;
                        if (playlist2 != null) {
                            playlistPlayerId = playlist2.optString("playerId");
                        } else {
                            playlistPlayerId = null;
                        }
                        Iterator it = CollectionOps.listOf(new String[]{requestedPlayerId, id,
                                playlistPlayerId != null ? playlistPlayerId : emptyId, itemId}).iterator();
                        Object next;
                        String candidate;
                        do {
                            if (!it.hasNext()) {
                                next = null;
                                break;
                            }
                            next = it.next();
                            candidate = (String) next;
                        } while (StringUtils.isBlank(candidate));
                        String playerId = (String) next;
                        if (playerId == null) {
                            playerId = UUID.randomUUID().toString();
                        }
                        PlaybackSource parsed = PlaybackSource.parse(data, playerId, null);
                        // An unparseable source is reported as "playlist-error" to the chosen id
                        // and stops here, leaving the previous session untouched.
                        if (parsed == null) {
                            MediaUtils.createWithUrl("NativeVideoPlayback").error("handleOpen invalid payload playerId=%s", playerId);
                            BridgeConnection connection = EventDispatcher2.connection;
                            EventDispatcher2.dispatch(playerId, Collections.singletonList(
                                    new EventRecord(new JSONObject().put("message", "invalid url"), "playlist-error")));
                            return;
                        }
                        // The audio preference pairs the source's selectedAudioId with the
                        // declared track of the same id. When no declared track has that id, the
                        // track part is null and later episodes can match only by id.
                        PlaybackSource freshRequest = RequestAdjuster.prepare(parsed);
                        String selectedAudioId = freshRequest.selectedAudioId;
                        Iterator trackIterator = freshRequest.audioTracks.iterator();
                        Object track;
                        do {
                            if (!trackIterator.hasNext()) {
                                track = null;
                                break;
                            }
                            track = trackIterator.next();
                        } while (!Intrinsics.areEqual(((AudioTrackOption) track).id, selectedAudioId));
                        AudioTrackOption selectedTrack = (AudioTrackOption) track;
                        audioSelection = new AudioTrackPreference(selectedAudioId, selectedTrack);
                        // trackState starts again from its default and takes only the source's own
                        // subtitles-enabled flag.
                        trackState = TrackState.withSubtitlesEnabled(TrackState.DEFAULT, freshRequest.subtitlesEnabled);
                        Reference ref = activityRef;
                        if (ref != null) {
                            NativeVideoPlayerActivity previousActivity = (NativeVideoPlayerActivity) ref.get();
                            if (previousActivity != null) {
                                previousActivity.uiHandler.removeCallbacks(previousActivity.autoNextRunnable);
                            }
                        }
                        // The new session's fields are set and the old engine is released before
                        // the new one is built. sessionActive stays false while the engine is
                        // replaced.
                        appContext = activity.getApplicationContext();
                        currentPlayerId = playerId;
                        pendingResumeId = null;
                        currentRequest = freshRequest;
                        currentPayload = data;
                        resizeMode = ResizeMode.FIT;
                        visitedIndices.clear();
                        sessionActive = false;
                        lastProgressAt = 0L;
                        releaseEngine();
                        ActivityLauncher.engine = createEngine(activity);
                        // playlist-opened reports the source's index and count. sessionActive is
                        // then set true, and the first snapshot is sent with duration 0, since
                        // nothing is loaded yet.
                        JSONObject opened = new JSONObject().put("index", freshRequest.index)
                                .put("count", freshRequest.total);
                        sendEvent(playerId, "playlist-opened", opened);
                        sessionActive = true;
                        sendSnapshot(playerId, freshRequest, 0);
                        Reference ref2 = activityRef;
                        NativeVideoPlayerActivity playbackActivity;
                        if (ref2 != null) {
                            playbackActivity = (NativeVideoPlayerActivity) ref2.get();
                        } else {
                            playbackActivity = null;
                        }
                        // A live activity that is neither finishing nor destroyed is reused.
                        // Clearing hasPendingIntent, together with the null boundEngine left by
                        // releaseEngine, makes attach start the new source. Otherwise a new
                        // NativeVideoPlayerActivity is started.
                        if (playbackActivity != null && !playbackActivity.isDestroyed()
                                && !playbackActivity.isFinishing()) {
                            playbackActivity.hasPendingIntent = false;
                            attach(playbackActivity);
                            return;
                        }
                        activity.startActivity(new Intent(activity, NativeVideoPlayerActivity.class));
                        return;
                    }
                    return;
                case 3443508:
                    if (command.equals("play")) {
                        // An explicit play or pause clears any pending interruption resume, so a
                        // later resumeAfterInterruption does not override it.
                        pendingResumeId = null;
                        NativeVideoPlayer engine = ActivityLauncher.engine;
                        if (engine != null) {
                            engine.play();
                        }
                        return;
                    }
                    return;
                case 3526264:
                    if (command.equals("seek")) {
                        // A missing positionMs seeks to 0.
                        seek(data.optInt("positionMs", 0));
                        return;
                    }
                    return;
                case 94756344:
                    if (command.equals("close")) {
                        close("external");
                        return;
                    }
                    return;
                case 106440182:
                    if (command.equals("pause")) {
                        pendingResumeId = null;
                        NativeVideoPlayer engine = ActivityLauncher.engine;
                        if (engine != null) {
                            engine.pause();
                        }
                        return;
                    }
                    return;
                case 1857748612:
                    if (command.equals("selectPlaylistIndex")) {
                        switchEpisode(data.optInt("index", 0), "user");
                        return;
                    }
                    return;
                case 1866293553:
                    if (command.equals("selectAudioTrack")) {
                        String id = data.optString("id");
                        // A blank id becomes null, and selectAudioTrack then falls back to the
                        // first available track.
                        selectAudioTrack(StringUtils.isBlank(id) ? null : id);
                        return;
                    }
                    return;
                case 2106620023:
                    if (command.equals("selectSubtitleTrack")) {
                        // Only a string id counts. A missing key, JSON null or a non-string value
                        // gives null, as does a string that is blank after trimming, and
                        // selectSubtitleTrack then turns subtitles off.
                        Object rawValue = data.opt("id");
                        String validResult = (rawValue == null || Intrinsics.areEqual(rawValue, JSONObject.NULL)) ? null
                                : rawValue instanceof String ? (String) rawValue : null;
                        String requestedSubtitleId = validResult != null
                                ? StringUtils.trim(validResult).toString() : null;
                        if (requestedSubtitleId == null || StringUtils.isBlank(requestedSubtitleId)) {
                            requestedSubtitleId = null;
                        }
                        selectSubtitleTrack(requestedSubtitleId);
                        return;
                    }
                    return;
                default:
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void switchEpisode(int index, String reason) {
        try {
            // Every switch runs on the main thread, since it replaces the engine and rebinds
            // views.
            if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                mainHandler.post(() -> switchEpisode(index, reason));
                return;
            }
            PlaybackSource request = currentRequest;
            // A switch needs a current source, a saved payload with a non-empty playlist and a
            // live activity. Without any of these it returns silently. An index outside the item
            // range gets a "playlist-error", and the current index does nothing.
            if (request != null) {
                String playerId = request.playerId;
                int currentIndex = request.index;
                JSONObject payload = currentPayload;
                if (payload != null) {
                    JSONObject playlist = payload.optJSONObject("playlist");
                    if (playlist != null) {
                        JSONArray items = playlist.optJSONArray("items");
                        if (items != null && items.length() > 0) {
                            if (index < 0 || index >= items.length()) {
                                JSONObject errorPayload = new JSONObject()
                                        .put("message", "playlist index is out of range");
                                sendEvent(playerId, "playlist-error", errorPayload);
                                return;
                            }
                            if (index != currentIndex) {
                                pendingResumeId = null;
                                Reference ref = activityRef;
                                if (ref != null) {
                                    NativeVideoPlayerActivity activity = (NativeVideoPlayerActivity) ref.get();
                                    if (activity != null) {
                                        activity.uiHandler.removeCallbacks(activity.autoNextRunnable);
                                        // Position, duration and speed are read from the old
                                        // engine before it is released, for the episode-switch
                                        // event and for restoring the speed.
                                        NativeVideoPlayer engine = ActivityLauncher.engine;
                                        int positionMs = engine != null ? engine.getPositionMs() : 0;
                                        NativeVideoPlayer engine1 = ActivityLauncher.engine;
                                        int durationMs = engine1 != null ? engine1.getDurationMs() : 0;
                                        NativeVideoPlayer engine2 = ActivityLauncher.engine;
                                        float playbackSpeed;
                                        if (engine2 != null) {
                                            playbackSpeed = engine2.getPlaybackSpeed();
                                        } else {
                                            playbackSpeed = 1.0F;
                                        }
                                        MediaUtils.createWithUrl("NativeVideoPlayback")
                                                .info("playbackRateEpisodeCapture index=%s nextIndex=%s speed=%s engine=%s",
                                                currentIndex, index, playbackSpeed,
                                                ActivityLauncher.engine != null ? NativeVideoPlayer.class.getSimpleName() : "<none>");
                                        // The payload's playlist index is moved to the target so
                                        // that parsing produces the next item. If parsing fails,
                                        // the previous index is put back, and the error is
                                        // reported with the same range message.
                                        int previousIndex = playlist.optInt("index", currentIndex);
                                        playlist.put("index", index);
                                        PlaybackSource next = PlaybackSource.parse(payload, playerId, request.sourceContext);
                                        if (next == null) {
                                            playlist.put("index", previousIndex);
                                            JSONObject errorPayload = new JSONObject()
                                                    .put("message", "playlist index is out of range");
                                            sendEvent(playerId, "playlist-error", errorPayload);
                                            return;
                                        }
                                        Set visited = visitedIndices;
                                        // Only reason "user" passes the item through
                                        // RequestAdjuster, and an index already in visitedIndices
                                        // uses prepareVisited. Other reasons keep the parsed
                                        // source as it is.
                                        if (reason.equals("user")) {
                                            if (visited.contains(next.index)) {
                                                next = RequestAdjuster.prepareVisited(next);
                                            } else {
                                                next = RequestAdjuster.prepare(next);
                                            }
                                        }
                                        // Both the index being left and the index being entered
                                        // are recorded, so returning to either later counts as
                                        // visited.
                                        visited.add(currentIndex);
                                        visited.add(next.index);
                                        TrackState state = trackState;
                                        AudioTrackPreference selection = audioSelection;
                                        Iterable tracks = next.audioTracks;
                                        // The preferred id is trimmed, and a blank id matches
                                        // nothing.
                                        String preferredId = selection.id;
                                        String trimmedId;
                                        if (preferredId == null || (trimmedId = StringUtils.trim(preferredId).toString()) == null
                                                || trimmedId.length() <= 0) {
                                            trimmedId = null;
                                        }
                                        Iterator iterator = tracks.iterator();
                                        Object candidate;
                                        do {
                                            if (!iterator.hasNext()) {
                                                candidate = null;
                                                break;
                                            }
                                            candidate = iterator.next();
                                        } while (!Intrinsics.areEqual(((AudioTrackOption) candidate).id, trimmedId));
                                        AudioTrackOption match = (AudioTrackOption) candidate;
                                        // Fall back to a track with the same language, then the same label
                                        matchTrack: {
                                            if (match == null) {
                                                AudioTrackOption previous = selection.track;
                                                if (previous != null) {
                                                    String language = AudioTrackPreference.normalizeLanguage(previous.language);
                                                    if (language != null) {
                                                        ArrayList sameLanguage = new ArrayList<>();
                                                        for (Object item : tracks) {
                                                            if (Intrinsics.areEqual(AudioTrackPreference.normalizeLanguage(
                                                                    ((AudioTrackOption) item).language), language)) {
                                                                sameLanguage.add(item);
                                                            }
                                                        }
                                                        // singleOrNull accepts a fallback only when it is
                                                        // unambiguous. If the previous track was English and
                                                        // the next episode has one English track, it is
                                                        // chosen. With two English tracks there is no
                                                        // language match, and the label check runs next.
                                                        match = (AudioTrackOption) CollectionUtils.singleOrNull(sameLanguage);
                                                        if (match != null) {
                                                            break matchTrack;
                                                        }
                                                    }
                                                    String label = AudioTrackPreference.labelKey(previous);
                                                    if (label != null) {
                                                        ArrayList sameLabel = new ArrayList<>();
                                                        for (Object item : tracks) {
                                                            if (Intrinsics.areEqual(AudioTrackPreference.labelKey((AudioTrackOption) item),
                                                                    label)) {
                                                                sameLabel.add(item);
                                                            }
                                                        }
                                                        match = (AudioTrackOption) CollectionUtils.singleOrNull(sameLabel);
                                                    } else {
                                                        match = null;
                                                    }
                                                } else {
                                                    match = null;
                                                }
                                            }
                                        }
                                        // The next source is copied only when the match differs
                                        // from its own selection. Without a match, the next item
                                        // keeps its parsed choice.
                                        if (match != null && !Intrinsics.areEqual(next.selectedAudioId, match.id)) {
                                            next = PlaybackSource.copy(next, null, match.id, null, false, null, 33550335);
                                        }
                                        boolean subtitlesEnabled = next.subtitlesEnabled;
                                        boolean wantedSubtitles = state.subtitlesEnabled;
                                        // The next source's subtitle flag is forced to the flag
                                        // remembered in trackState.
                                        if (subtitlesEnabled != wantedSubtitles) {
                                            next = PlaybackSource.copy(next, null, null, null, wantedSubtitles, null, 33538047);
                                        }
                                        JSONObject previousItem = items.optJSONObject(currentIndex);
                                        if (previousItem != null) {
                                            // The previous item's position is saved in whole
                                            // seconds as its startTime. For example, 95400 ms is
                                            // saved as 95, and a negative position is saved as 0.
                                            previousItem.put("startTime", (positionMs < 0 ? 0 : positionMs) / 1000);
                                        }
                                        currentPlayerId = playerId;
                                        currentRequest = next;
                                        currentPayload = payload;
                                        sessionActive = false;
                                        lastProgressAt = 0L;
                                        int payloadFormat = PlayerJsonUtils.version;
                                        // The episode-switch event holds the old item with the
                                        // position and duration it reached, and the new item
                                        // without them.
                                        JSONObject switchEvent = new JSONObject().put("id", next.itemId).put("reason", reason)
                                                .put("from", PlayerJsonUtils.buildEpisodeJson(request, Integer.valueOf(positionMs),
                                                        Integer.valueOf(durationMs)))
                                                .put("to", PlayerJsonUtils.buildEpisodeJson(next, null, null));
                                        EventDispatcher2.dispatch(playerId, Collections.singletonList(new EventRecord(switchEvent, "episode-switch")));
                                        // The switch then follows the same path as a reused
                                        // activity on "open": release, create, clear
                                        // hasPendingIntent, attach.
                                        releaseEngine();
                                        ActivityLauncher.engine = createEngine(activity);
                                        activity.hasPendingIntent = false;
                                        attach(activity);
                                        MediaUtils.createWithUrl("NativeVideoPlayback").info("playbackRateEpisodeRestore speed=%s", playbackSpeed);
                                        // The captured speed is applied to the new engine after
                                        // attach has started loading, so the episode keeps the
                                        // previous playback rate.
                                        NativeVideoPlayer restored = ActivityLauncher.engine;
                                        if (restored != null) {
                                            restored.setPlaybackSpeed(playbackSpeed);
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void seek(int targetPositionMs) {
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            mainHandler.post(() -> seek(targetPositionMs));
            return;
        }
        String playerId = currentPlayerId;
        NativeVideoPlayer engine = ActivityLauncher.engine;
        // Without an engine, or when the engine is not seekable, the seek is only logged, with the
        // engine's state and source for the second case. Otherwise the target goes to seekTo
        // unchanged.
        if (engine == null) {
            MediaUtils.createWithUrl("NativeVideoSeek").info("centerSeek ignored reason=noEngine positionMs=%s playerId=%s",
                    targetPositionMs, playerId == null ? "<none>" : playerId);
            return;
        }
        if (!engine.isSeekable()) {
            LogEntry log = MediaUtils.createWithUrl("NativeVideoSeek");
            Integer requestedPosition = targetPositionMs;
            String shownPlayerId = playerId == null ? "<none>" : playerId;
            int positionMs = engine.getPositionMs();
            int durationMs = engine.getDurationMs();
            boolean seekable = engine.isSeekable();
            boolean playing = engine.isPlaying();
            boolean shouldResume = engine.shouldResume();
            log.info("centerSeek ignored reason=unseekable positionMs=%s playerId=%s state=%s %s", requestedPosition,
                    shownPlayerId,
                    ObjectUtil.builderOf(positionMs, "positionMs=", durationMs, " durationMs=", " seekable=").append(seekable)
                    .append(" playing=").append(playing).append(" shouldResume=").append(shouldResume).toString(),
                    MediaUtils.describeSource(currentRequest));
            return;
        }
        engine.seekTo(targetPositionMs);
    }

    public static void closeFromActivity() {
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            mainHandler.post(() -> closeFromActivity());
            return;
        }
        // Closing from the activity always runs on the main thread and reports reason "activity".
        close("activity");
    }

    public static void releaseEngine() {
        // The generation moves before the engine is cleared, and its listener is detached first,
        // so from then on no further events reach that listener.
        engineGeneration += 1L;
        NativeVideoPlayer engine = ActivityLauncher.engine;
        if (engine != null) {
            engine.listener = null;
        }
        if (engine != null) {
            // Pending position and recovery callbacks are removed, so neither runs against a
            // released player.
            engine.handler.removeCallbacks(engine.positionRunnable);
            engine.handler.removeCallbacks(engine.recoveryRunnable);
            engine.loadGeneration += 1L;
            engine.cancelPendingLoad();
            engine.loadStarted = false;
            engine.loadFinished = false;
            engine.loadError = null;
            engine.loadState = LoadState.IDLE;
            engine.loadStateDetail = null;
            TrackLoader loader = engine.trackLoader;
            // The track loader is reset under its own lock. Its generation is bumped, and its
            // cache and progress are emptied.
            synchronized (loader.lock) {
                loader.generation += 1L;
                loader.current = null;
                ((LinkedHashMap) loader.cache).clear();
                LoadProgress progress = (LoadProgress) loader.progress;
                progress.pendingSegments.clear();
                progress.completedSegments.clear();
                progress.loadedBytes = 0L;
                progress.attempts = 0;
                progress.started = false;
                progress.finished = false;
            }
            // The player is released, unbound from its view, and the view is removed from its
            // parent. A later attach therefore builds a new PlayerView for the next engine.
            engine.releasePlayer();
            PlayerView playerView = engine.playerView;
            if (playerView != null) {
                playerView.setPlayer(null);
            }
            View attachedView = engine.playerView;
            ViewParent parent;
            if (attachedView != null) {
                parent = attachedView.getParent();
            } else {
                parent = null;
            }
            ViewGroup group;
            if (parent instanceof ViewGroup) {
                group = (ViewGroup) parent;
            } else {
                group = null;
            }
            if (group != null) {
                group.removeView(engine.playerView);
            }
            engine.playerView = null;
            engine.contentFrame = null;
            engine.lastLayoutWidth = -1;
            engine.overlayFrame = null;
        }
        // Also runs with no engine, where only the generation moves. Nulling boundEngine lets the
        // next attach start playback.
        ActivityLauncher.engine = null;
        boundEngine = null;
    }

    public static void sendVolume(int volume) {
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            mainHandler.post(() -> sendVolume(volume));
            return;
        }
        String playerId = currentPlayerId;
        // Volume is reported only while a session is active, clamped to 0..100. For example, 130
        // is sent as 100.
        if (playerId == null || !sessionActive) {
            return;
        }
        EventDispatcher2.dispatch(playerId, Collections.singletonList(new EventRecord(MediaUtils.coerceIn(volume, 0, 100), "volume")));
    }

    public static void selectAudioTrack(String requestedAudioId) {
        try {
            if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                mainHandler.post(() -> selectAudioTrack(requestedAudioId));
                return;
            }
            PlaybackSource currentRequest = ActivityLauncher.currentRequest;
            if (currentRequest == null) {
                MediaUtils.createWithUrl("NativeVideoPlayback")
                        .info("selectAudioTrack ignored reason=no-current-source requestedId=%s", requestedAudioId);
                return;
            }
            NativeVideoPlayer currentManager = ActivityLauncher.engine;
            if (currentManager == null) {
                MediaUtils.createWithUrl("NativeVideoPlayback")
                        .info("selectAudioTrack ignored reason=no-audio-engine requestedId=%s", requestedAudioId);
                return;
            }
            // Declared tracks are preferred, and the engine's tracks are used only when none are
            // declared. With neither, the call only logs.
            List tracks = currentRequest.audioTracks;
            if (tracks.isEmpty()) {
                tracks = currentManager.getAudioTracks();
            }
            if (tracks.isEmpty()) {
                MediaUtils.createWithUrl("NativeVideoPlayback")
                        .info("selectAudioTrack ignored reason=no-available-tracks requestedId=%s", requestedAudioId);
                return;
            }
            MediaUtils.createWithUrl("NativeVideoPlayback")
                    .info("selectAudioTrack request requestedId=%s currentSelectedId=%s declaredIds=%s engineIds=%s",
                    requestedAudioId, currentManager.getSelectedAudioId(),
                    CollectionUtils.joinToString(tracks, null, new JoinFormatter(22), 25),
                    CollectionUtils.joinToString(currentManager.getAudioTracks(), null, new JoinFormatter(23), 25));
            Iterator iterator = tracks.iterator();
            Object candidate;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!Intrinsics.areEqual(((AudioTrackOption) candidate).id, requestedAudioId));
            // The requested id is matched exactly. An unknown or null id falls back to the first
            // track in the list.
            AudioTrackOption matchesDeclaredTrack = (AudioTrackOption) candidate;
            AudioTrackOption selectedAudioTrack = matchesDeclaredTrack == null
                    ? (AudioTrackOption) CollectionUtils.firstOrNull(tracks) : matchesDeclaredTrack;
            if (selectedAudioTrack == null) {
                MediaUtils.createWithUrl("NativeVideoPlayback")
                        .info("selectAudioTrack ignored reason=no-selected-track requestedId=%s", requestedAudioId);
                return;
            }
            String selectedTrackTitle = selectedAudioTrack.name;
            String selectedTrackLanguage = selectedAudioTrack.language;
            String selectedTrackFormat = selectedAudioTrack.codec;
            String selectedTrackId = selectedAudioTrack.id;
            // The request id and selection generation identify this attempt. requestedAudioId is
            // set before applyAudioSelection and restored to the previous id if the engine does
            // not apply it.
            long requestId = currentManager.audioRequestId + 1L;
            currentManager.audioRequestId = requestId;
            currentManager.audioSelectionGeneration += 1L;
            String previousId = currentManager.requestedAudioId;
            currentManager.requestedAudioId = selectedTrackId;
            boolean applied = currentManager.applyAudioSelection();
            // The cached audio snapshot is dropped only when a different track was applied.
            if (applied && !Intrinsics.areEqual(selectedTrackId, previousId)) {
                currentManager.lastAudioSnapshot = null;
            }
            if (!applied) {
                currentManager.requestedAudioId = previousId;
            }
            MediaUtils.createWithUrl("NativeVideoExoTracks")
                    .info("audioSelection requestId=%s requestedId=%s previousId=%s applied=%s selectedId=%s", requestId,
                    selectedTrackId, previousId, applied, currentManager.getSelectedAudioId());
            if (applied) {
                EnginePlayer player = currentManager.player;
                if (player != null) {
                    long selectionGeneration = currentManager.audioSelectionGeneration;
                    // When the selection was applied and a player exists, a timeout task carrying
                    // this attempt's generation and request id is posted for 15 seconds later.
                    AudioSelectionTimeoutTask timeout = new AudioSelectionTimeoutTask(currentManager, player, selectionGeneration,
                            selectedTrackId, requestId);
                    currentManager.handler.postDelayed(timeout, 15000L);
                }
            }
            MediaUtils.createWithUrl("NativeVideoPlayback")
                    .info("selectAudioTrack result requestedId=%s selectedId=%s applied=%s engineSelectedId=%s",
                    requestedAudioId, selectedTrackId, applied, currentManager.getSelectedAudioId());
            if (!applied) {
                MediaUtils.createWithUrl("NativeVideoPlayback").info("selectAudioTrack no engine match selectedId=%s", selectedTrackId);
                return;
            }
            // The stored source keeps the track list actually used, which can come from the
            // engine, and the new selected id. audioSelection records the choice for later
            // episodes.
            ActivityLauncher.currentRequest = PlaybackSource.copy(currentRequest, tracks, selectedAudioTrack.id, null,
                    false, null, 33548287);
            audioSelection = new AudioTrackPreference(selectedTrackId, selectedAudioTrack);
            String playerId = currentRequest.playerId;
            JSONObject event = new JSONObject().put("id", currentRequest.itemId).put("selectedId", selectedTrackId);
            JSONObject selectedAudio = new JSONObject().put("id", selectedTrackId).put("source", selectedAudioTrack.source)
                    .put("format", selectedTrackFormat == null ? JSONObject.NULL : selectedTrackFormat)
                    .put("language", selectedTrackLanguage == null ? JSONObject.NULL : selectedTrackLanguage)
                    .put("title", selectedTrackTitle == null ? JSONObject.NULL : selectedTrackTitle);
            Object detail;
            if (selectedTrackFormat != null) {
                // The codec is uppercased for the event detail, for example "aac" becomes "AAC".
                // Missing text fields are sent as JSON null.
                detail = selectedTrackFormat.toUpperCase(Locale.ROOT);
            } else {
                detail = JSONObject.NULL;
            }
            JSONObject changedEvent = event.put("selectedAudio",
                    selectedAudio.put("detail", detail)
                    .put("extraDetail", selectedTrackTitle == null ? JSONObject.NULL : selectedTrackTitle)
                    .put("lang", selectedTrackLanguage == null ? JSONObject.NULL : selectedTrackLanguage));
            sendEvent(playerId, "audio-selected-changed", changedEvent);
            Reference ref = activityRef;
            if (ref != null) {
                NativeVideoPlayerActivity activity = (NativeVideoPlayerActivity) ref.get();
                if (activity != null) {
                    PlaybackSource updated = ActivityLauncher.currentRequest;
                    activity.bindMedia(updated);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void selectSubtitleTrack(String requestedSubtitleId) {
        try {
            if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                mainHandler.post(() -> selectSubtitleTrack(requestedSubtitleId));
                return;
            }
            PlaybackSource currentRequest = ActivityLauncher.currentRequest;
            if (currentRequest != null) {
                NativeVideoPlayer currentManager = ActivityLauncher.engine;
                if (currentManager != null) {
                    // Declared subtitles are merged with the engine's. An empty merge turns
                    // subtitles off with nothing remembered.
                    List subtitles = SubtitleTracks.merge(currentRequest.subtitleTracks, currentManager.getSubtitleTracks());
                    if (subtitles.isEmpty()) {
                        disableSubtitles(currentRequest, currentManager, subtitles, null);
                        return;
                    }
                    // A null id or "-1" turns subtitles off, remembering the default that
                    // SubtitleTracks.resolveDefault picks from the current selection and the
                    // source's default.
                    if (requestedSubtitleId == null || requestedSubtitleId.equals("-1")) {
                        disableSubtitles(currentRequest, currentManager, subtitles, SubtitleTracks.resolveDefault(subtitles,
                                currentManager.getSelectedSubtitleId(), currentRequest.defaultSubtitle));
                        return;
                    }
                    DeclaredSubtitle track = SubtitleTracks.findById(subtitles, requestedSubtitleId);
                    // An id not found in the merged list does nothing. If the engine refuses the
                    // track, the refusal is only logged and the state stays as it was.
                    if (track != null) {
                        String selectedId = track.id;
                        if (!currentManager.selectSubtitle(selectedId)) {
                            MediaUtils.createWithUrl("NativeVideoPlayback")
                                    .info("selectSubtitleTrack no engine match selectedId=%s", selectedId);
                            return;
                        }
                        // trackState is enabled so the next episodes start with subtitles on, and
                        // the stored source is copied with the merged list, the enabled flag and
                        // this track's id.
                        trackState = TrackState.withSubtitlesEnabled(trackState, true);
                        String trackId = track.id;
                        String source = track.source;
                        String format = track.mimeType;
                        PlaybackSource updated = ActivityLauncher.currentRequest = PlaybackSource.copy(currentRequest,
                                null, null, subtitles, true, trackId, 33497087);
                        String playerId = currentRequest.playerId;
                        JSONObject event = new JSONObject();
                        String mediaId = currentRequest.itemId;
                        JSONObject selectedEvent = event.put("id", mediaId).put("selectedId", selectedId);
                        JSONObject subtitle = new JSONObject().put("id", selectedId);
                        Object title = track.label;
                        JSONObject withTitle = subtitle.put("title", title == null ? JSONObject.NULL : title);
                        Object detail;
                        if (format != null) {
                            detail = format.toUpperCase(Locale.ROOT);
                        } else {
                            detail = JSONObject.NULL;
                        }
                        JSONObject withDetail = withTitle.put("detail", detail);
                        Object formatValue;
                        if (format != null) {
                            formatValue = format.toUpperCase(Locale.ROOT);
                        } else {
                            formatValue = JSONObject.NULL;
                        }
                        JSONObject withFormat = withDetail.put("format", formatValue);
                        Object language = track.language;
                        JSONObject withSource = withFormat.put("language", language == null ? JSONObject.NULL : language)
                                .put("source", source);
                        // A track counts as external when its source is "external", in any case,
                        // or when it has a non-blank url. isDefault is always sent as false from
                        // this path.
                        boolean isExternal;
                        if (!source.equalsIgnoreCase("external")) {
                            String url = track.url;
                            if (url == null || StringUtils.isBlank(url)) {
                                isExternal = false;
                            } else {
                                isExternal = true;
                            }
                        } else {
                            isExternal = true;
                        }
                        JSONObject changedEvent = selectedEvent.put("selectedSubtitle",
                                withSource.put("isExternal", isExternal).put("isDefault", false));
                        EventRecord selectedChanged = new EventRecord(changedEvent, "subtitle-selected-changed");
                        JSONObject enabledEvent = new JSONObject().put("id", mediaId).put("enabled", true);
                        // The selected and enabled events go out in one dispatch, selection first.
                        EventDispatcher2.dispatch(playerId, CollectionOps.listOf(new EventRecord[]{selectedChanged,
                                new EventRecord(enabledEvent, "subtitle-enabled-changed")}));
                        Reference ref = activityRef;
                        if (ref != null) {
                            NativeVideoPlayerActivity activity = (NativeVideoPlayerActivity) ref.get();
                            if (activity != null) {
                                activity.bindMedia(updated);
                            }
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void forceFitResizeMode() {
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            mainHandler.post(() -> forceFitResizeMode());
            return;
        }
        // forceFit and FIT are set before applying, so a null engine still leaves the next attach
        // or apply in FIT.
        forceFit = true;
        resizeMode = ResizeMode.FIT;
        applyResizeMode(engine);
    }

    public final void interrupt() {
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            mainHandler.post(() -> interrupt());
            return;
        }
        // An open session is closed with reason "runtime-interruption". Without one, only a screen
        // left open is finished.
        if (currentPlayerId != null) {
            close("runtime-interruption");
            return;
        }
        Reference ref = activityRef;
        if (ref != null) {
            Activity activity = (NativeVideoPlayerActivity) ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public final void pauseForInterruption() {
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            mainHandler.post(() -> pauseForInterruption());
            return;
        }
        // Pausing happens only when no resume is already pending, a session exists and the engine
        // reports it should resume. The id is recorded before the pause, and repeated calls keep
        // the first id.
        if (pendingResumeId == null) {
            String playerId = currentPlayerId;
            if (playerId != null) {
                NativeVideoPlayer engine = ActivityLauncher.engine;
                if (engine != null && engine.shouldResume()) {
                    pendingResumeId = playerId;
                    engine.pause();
                    return;
                }
            }
        }
    }

    public final void resumeAfterInterruption() {
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            mainHandler.post(() -> resumeAfterInterruption());
            return;
        }
        // The pending id is consumed either way. Playback resumes only for the same session, so
        // after a close or a new "open" nothing plays.
        String pendingId = pendingResumeId;
        if (pendingId != null) {
            pendingResumeId = null;
            if (pendingId.equals(currentPlayerId)) {
                NativeVideoPlayer engine = ActivityLauncher.engine;
                if (engine != null) {
                    engine.play();
                }
            }
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked at run time, so the original throwable
        // propagates unchanged. Callers write "throw sneakyThrow(...)" so that the compiler sees
        // each path end.
        throw (T) thrown;
    }
}
