package unnamed;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.media3.ui.PlayerView;

import cloud.lazycat.app.movie.tv.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The app's playback engine: it plays one PlaybackSource at a time with an EnginePlayer (the
 * player core), reads its state back for the player screen and the session (ActivityLauncher),
 * and keeps what must survive a rebuild of the player (the chosen quality, audio and subtitle,
 * the software/hardware decoding state). load makes a new player for every start, retry and
 * decoder fallback; each load gets a new RequestTracker (currentLoadSession), so callbacks of an
 * earlier load can be told apart. Everything runs on the main thread; the player's listener
 * (NativeVideoPlayerListener) reports back here, and the engine reports to its
 * PlayerEventListener.
 */
public final class NativeVideoPlayer {
    /** How often the position is reported while a player exists. */
    private static final long POSITION_INTERVAL_MS = 500L;
    /** The loudness enhancer's gain for mixed-down audio: 6 dB, in millibels. */
    private static final int DOWNMIX_GAIN_MB = 600;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public EnginePlayer player;
    public PlayerEventListener listener;
    public PlaybackSource mediaRequest;
    /** The tracker of the current load; a new one for every load. */
    public RequestTracker currentLoadSession;
    public EngineStatus status = EngineStatus.IDLE;

    // The player's view, as ActivityLauncher attaches it.
    public PlayerView playerView;
    public View contentFrame;
    public View overlayFrame;
    public int lastLayoutWidth = -1;
    public ResizeMode resizeMode = ResizeMode.FIT;

    // Load bookkeeping, reset by ActivityLauncher before each start.
    public long loadGeneration;
    public boolean loadStarted;
    public boolean loadFinished;
    public String loadError;
    public LoadState loadState = LoadState.IDLE;
    public String loadStateDetail;
    /** Engine events raised while no listener was attached, delivered when one is. */
    public final List pendingLoadEvents = new ArrayList<>();
    public TrackSnapshot lastTracksSnapshot;
    public List lastAudioSnapshot;
    public final TrackLoader trackLoader = new TrackLoader();
    public boolean seekPending;
    public boolean resumePending;
    public Integer pendingSeekTarget;
    public boolean autoResume;
    public boolean completionShown;

    // Tracks and the choices among them.
    /** The player's audio tracks (AudioTrackInfo), from the last track snapshot. */
    public final List audioTracks = new ArrayList<>();
    public final List videoTracks = new ArrayList<>();
    public final List subtitleTracks = new ArrayList<>();
    /** Extra labels for audio tracks by stable id, given by the media's source. */
    public Map audioTrackMap = new LinkedHashMap<>();
    public String requestedAudioId;
    public long audioRequestId;
    public long audioSelectionGeneration;
    public CollectionUtils2 subtitleSelection = AutoSelection.INSTANCE;
    public CollectionUtils2 subtitlePreference = AutoSelection.INSTANCE;
    /** True once READY was reported for this load (and the default subtitle chosen). */
    public boolean subtitleAutoSelect;
    public final QualityOptions qualities = new QualityOptions();
    /** The choices were applied to this load's first track list; later lists follow from them. */
    private boolean choicesApplied;
    public String requestedVideoQualityId;
    public boolean qualityLocked;
    /** Side-loaded subtitle errors: the error, to the id of the subtitle it belongs to. */
    public final Map externalSubtitles = new LinkedHashMap<>();
    /** The request's side-loaded subtitles by language. */
    public final Map subtitleByLanguage = new LinkedHashMap<>();

    // Decoding, decoder fallback and the manual hardware attempt.
    public String videoDecoderName;
    public String audioDecoderName;
    /** Why FFmpeg was asked for, until the next decoder report logs it. */
    public String fallbackDecoderName;
    public boolean ffmpegAudioEnabled;
    public boolean ffmpegVideoEnabled;
    public boolean fallbackSoftwareOnly;
    public boolean fallbackReuseSurface;
    public boolean videoSoftwareFallback;
    /** Why video decoding fell back to software ("decoder-init-failed", "decoder-failed"). */
    public String videoFailureReason;
    public String videoFailureMessage;
    /** Why audio decoding fell back to software, in the same words. */
    public String failureMessage;
    /**
     * Hardware decoders that failed, by MIME type, decoder name and video size (HardwareFailure);
     * read and written under its own lock.
     */
    public final LinkedHashSet<HardwareFailure> hardwareFailures = new LinkedHashSet<>();
    /** Why no hardware decoder was chosen ("no-hardware-decoder"); the first reason is kept. */
    public String failureKind;
    /** The device's hardware AVC decoders (ErrorContext), read once. */
    public final Lazy audioFormatLazy = LazyKt.lazy(() -> ErrorContext.hardwareDecoders("video/avc"));
    /** The device's hardware HEVC decoders (ErrorContext), read once. */
    public final Lazy decoderQueryLazy = LazyKt.lazy(() -> ErrorContext.hardwareDecoders("video/hevc"));
    /** Whether the default display shows Dolby Vision (NativeMovieAction kind 8), read once. */
    public final Lazy displayFeatureLazy = LazyKt.lazy(new NativeMovieAction(0, this, NativeVideoPlayer.class,
            "displaySupportsDolbyVision", "displaySupportsDolbyVision()Z", 0, 0, 8)::invoke);
    public boolean hardwareRetryPending;
    public boolean hardwareAttemptPending;
    public HardwareAttemptState hardwareState = HardwareAttemptState.IDLE;
    public long hardwareAttemptToken;
    public HardwareAttempt pendingHardwareAttempt;
    public String lastErrorMessage;
    public boolean dvFallbackTriggered;
    public boolean dvProbeActive;

    // Playback health.
    public long bitrateBps;
    public final BitrateMeter bitrateMeter = new BitrateMeter(System::nanoTime);
    public Long fileSizeBytes;
    /** The first frame was rendered in this load. */
    public boolean stallDetected;
    /** The first-frame timeout already reported for this load. */
    public boolean switchingQuality;
    /** The one retry after an audio write failure was used. */
    public boolean hasPendingSeek;
    /** A position to restart at after a recovery, instead of the player's. */
    public final ValueHolder recoveryState = new ValueHolder();
    /** Restarts the current load where it is; runs when a paused recovery may go on. */
    public PlaybackStarter retryAction;
    public int audioSessionId;
    public String audioMime;
    /** The channel count of the current audio format, -1 while unknown. */
    public int selectedAudioIndex = -1;
    /** The boost on the audio session while the audio is mixed down (enableLoudnessEnhancer). */
    public LoudnessEnhancer loudnessEnhancer;
    /** The decoder log of the analytics listener (NativeVideoEventListener). */
    public final PlaybackLogger playbackStatsCollector = new PlaybackLogger();

    public final Runnable positionRunnable = this::tickPosition;
    public final Runnable recoveryRunnable = new TaskRunnable(7, this);
    public Runnable statsRunnable;

    public NativeVideoPlayer(Context context) {
        this.context = context;
    }

    // ---- Loading ----------------------------------------------------------------------------

    /**
     * Plays request from startMs with a new player, at speed, playing at once when playWhenReady.
     * The player's renderers come from a RendererFactory2: ffmpegVideo and ffmpegAudio put the
     * FFmpeg video and audio renderers ahead of the codec ones, reuseSurface (the decoder
     * fallback's software attempt) leaves one software video decoder, and a pending hardware
     * attempt puts a hardware-only video renderer first. restoreState carries the quality, audio
     * and subtitle choices of an earlier player; without one they come from the request. A new
     * decoder log session starts, which the player's analytics listener (NativeVideoEventListener)
     * records into.
     */
    public void load(PlaybackSource request, long startMs, boolean playWhenReady, float speed, boolean ffmpegAudio,
            boolean ffmpegVideo, boolean reuseSurface, PlayerRestoreState restoreState) {
        releasePlayer();
        mediaRequest = request;
        RequestTracker session = new RequestTracker();
        currentLoadSession = session;
        loadStarted = true;
        loadFinished = false;
        loadError = null;
        loadState = LoadState.LOADING;
        loadStateDetail = null;
        status = EngineStatus.BUFFERING;
        stallDetected = false;
        switchingQuality = false;
        ffmpegAudioEnabled = ffmpegAudio;
        ffmpegVideoEnabled = ffmpegVideo;
        fallbackReuseSurface = reuseSurface;
        recoveryState.value = null;
        if (restoreState != null) {
            requestedVideoQualityId = restoreState.requestedVideoQualityId;
            qualityLocked = restoreState.videoQualitySelectionWasUserInitiated;
            requestedAudioId = restoreState.requestedAudioTrackId;
            subtitleSelection = restoreState.subtitleSelection;
            subtitleAutoSelect = restoreState.readySent;
        } else {
            requestedVideoQualityId = null;
            qualityLocked = false;
            requestedAudioId = request.selectedAudioId;
            subtitleSelection = !request.subtitlesEnabled ? SubtitleOff.OFF
                    : request.selectedSubtitleId != null ? new SubtitleTrackChoice(request.selectedSubtitleId)
                    : AutoSelection.INSTANCE;
            subtitleAutoSelect = false;
        }
        choicesApplied = false;
        subtitleByLanguage.clear();
        synchronized (trackLoader.lock) {
            for (Object entry : trackLoader.cache.values()) {
                ExternalSubtitle subtitle = (ExternalSubtitle) entry;
                String language = subtitle.item.language;
                subtitleByLanguage.put(language != null ? language : subtitle.item.id, subtitle);
            }
        }
        Map headers = requestHeaders(request);
        BytesTransferredCounter counter = new BytesTransferredCounter(bitrateMeter);
        RendererFactory2 renderersFactory = new RendererFactory2(this, ffmpegVideo, reuseSurface, hardwareAttemptPending,
                ffmpegAudio, context);
        EnginePlayer created = new EnginePlayer(context, () -> {
            HttpDataSource source = new HttpDataSource(HportalBoxManager.newTimeoutRequest(20L, request.uri), headers);
            source.addTransferListener(counter);
            return source;
        }, MediaExtractorsFactory.createParser(), renderersFactory,
                new DispatchingCallback(1, this, NativeVideoPlayer.class, "adjustDolbyVisionFormat",
                        "adjustDolbyVisionFormat(Landroidx/media3/common/Format;)Landroidx/media3/common/Format;", 0, 0, 19),
                new DispatchingCallback(1, this, NativeVideoPlayer.class, "selectDecoderFormat",
                        "selectDecoderFormat(Landroidx/media3/common/Format;)Landroidx/media3/common/Format;", 0, 0, 20));
        player = created;
        created.addListener(new NativeVideoPlayerListener(this, created, session, bitrateMeter));
        playbackStatsCollector.startSession(new DisplayInfo(request.index, request.total));
        Analytics.of(created).listeners.add(new NativeVideoEventListener(this,
                new RequestContext(playbackStatsCollector.stamp, (SessionInfo) playbackStatsCollector.active), created,
                session));
        created.setMediaUri(Uri.parse(request.uri));
        // Each side-loaded subtitle file is parsed whole into cues beside the media.
        SubtitleMediaSourceFactory subtitleFactory = new SubtitleMediaSourceFactory(null, null,
                FormatSupportProvider.DEFAULT);
        synchronized (trackLoader.lock) {
            for (Object entry : trackLoader.cache.values()) {
                ExternalSubtitle subtitle = (ExternalSubtitle) entry;
                PlaybackConfig builder = new PlaybackConfig();
                builder.sampleMimeType = MimeTypeUtil.normalize(subtitle.item.mimeType);
                Format format = new Format(builder);
                boolean supported = subtitleFactory.formatSupport.isFormatSupported(format);
                created.addSubtitleUri(Uri.parse(subtitle.uri), subtitle.item.id,
                        new IndexedFactoryAdapter(22, new SubtitleExtractorSupplier(supported, subtitleFactory, format)));
            }
        }
        created.setPlaybackParams(new PlaybackParameters(speed));
        created.prepare();
        if (startMs > 0L) {
            created.seekTo(startMs);
        }
        created.setPlayWhenReady(playWhenReady);
        retryAction = new PlaybackStarter(this, session, created, request, ffmpegAudio, ffmpegVideo, reuseSurface);
        if (playerView != null) {
            playerView.setPlayer(created);
        }
        applySubtitlePreference();
        setBuffering(true);
        handler.removeCallbacks(positionRunnable);
        handler.post(positionRunnable);
    }

    /** The request's headers, with its cookie, referer and user agent where the headers lack them. */
    private static Map requestHeaders(PlaybackSource request) {
        Map headers = new LinkedHashMap<>(request.headers);
        putIfAbsent(headers, "Cookie", request.cookie);
        putIfAbsent(headers, "Referer", request.referer);
        putIfAbsent(headers, "User-Agent", request.userAgent);
        return headers;
    }

    private static void putIfAbsent(Map headers, String name, String value) {
        if (value == null || StringUtils.isBlank(value)) {
            return;
        }
        for (Object key : headers.keySet()) {
            if (name.equalsIgnoreCase((String) key)) {
                return;
            }
        }
        headers.put(name, value);
    }

    /** Drops the work queued for the current load: its timers, pending events and recovery. */
    public void cancelPendingLoad() {
        handler.removeCallbacks(recoveryRunnable);
        cancelPendingProbe();
        synchronized (pendingLoadEvents) {
            pendingLoadEvents.clear();
        }
        recoveryState.value = null;
        RequestTracker session = currentLoadSession;
        if (session != null) {
            session.clearPauseRequest();
        }
    }

    /** Releases the player; the engine keeps its choices for the next load. */
    public void releasePlayer() {
        handler.removeCallbacks(positionRunnable);
        handler.removeCallbacks(recoveryRunnable);
        cancelPendingProbe();
        EnginePlayer old = player;
        player = null;
        currentLoadSession = null;
        retryAction = null;
        status = EngineStatus.IDLE;
        if (old != null) {
            if (playerView != null && playerView.player == old) {
                playerView.setPlayer(null);
            }
            old.release();
        }
        audioTracks.clear();
        videoTracks.clear();
        subtitleTracks.clear();
        videoDecoderName = null;
        audioDecoderName = null;
        releaseLoudnessEnhancer();
    }

    public void cancelPendingProbe() {
        Runnable task = statsRunnable;
        if (task != null) {
            handler.removeCallbacks(task);
            statsRunnable = null;
        }
    }

    /**
     * Restarts the current load where it is, with the same choices; used when a recovery that
     * paused playback may go on.
     */
    public void resumeAfterRecovery() {
        PlaybackStarter starter = retryAction;
        if (starter != null) {
            starter.invoke();
        }
    }

    /** The player's listener is registered by load; here it only re-reports the state to a new listener. */
    public void attachPlayerListeners() {
        List pending;
        synchronized (pendingLoadEvents) {
            pending = new ArrayList<>(pendingLoadEvents);
            pendingLoadEvents.clear();
        }
        PlayerEventListener sink = listener;
        if (sink == null) {
            return;
        }
        for (Object event : pending) {
            sink.onEvent((EngineEvent) event);
        }
    }

    /** Reports an engine event, or keeps it until a listener is attached. */
    public void report(EngineEvent event) {
        PlayerEventListener sink = listener;
        if (sink != null) {
            sink.onEvent(event);
            return;
        }
        synchronized (pendingLoadEvents) {
            pendingLoadEvents.add(event);
        }
    }

    // ---- Transport --------------------------------------------------------------------------

    /** Plays: again from the start after the end, and with a new load after an error. */
    public void play() {
        EnginePlayer current = player;
        if (current == null) {
            return;
        }
        if (current.getPlaybackState() == 4) {
            current.seekTo(0L);
        } else if (current.getPlaybackState() == 1 && current.getPlaybackError() != null) {
            PlaybackSource request = mediaRequest;
            if (request != null) {
                long position = current.getPosition();
                load(request, position < 0L ? 0L : position, true, getPlaybackSpeed(), ffmpegAudioEnabled,
                        ffmpegVideoEnabled, fallbackReuseSurface, restoreState());
            }
            return;
        }
        current.setPlayWhenReady(true);
    }

    public void pause() {
        EnginePlayer current = player;
        if (current != null) {
            current.setPlayWhenReady(false);
        }
    }

    public void seekTo(int positionMs) {
        EnginePlayer current = player;
        if (current != null) {
            current.seekTo(positionMs < 0 ? 0L : positionMs);
            recoveryState.value = null;
            tickPosition();
        }
    }

    public void setPlaybackSpeed(float speed) {
        EnginePlayer current = player;
        if (current != null && speed > 0.0F) {
            current.setPlaybackParams(new PlaybackParameters(speed));
        }
    }

    public float getPlaybackSpeed() {
        EnginePlayer current = player;
        return current != null ? current.getPlaybackParams().a : 1.0F;
    }

    public int getPositionMs() {
        EnginePlayer current = player;
        if (current == null) {
            return 0;
        }
        long position = current.getPosition();
        return (int) Math.max(0L, Math.min(position, Integer.MAX_VALUE));
    }

    /** The duration, 0 while unknown. */
    public int getDurationMs() {
        EnginePlayer current = player;
        if (current == null) {
            return 0;
        }
        long duration = current.getDuration();
        return duration <= 0L ? 0 : (int) Math.min(duration, Integer.MAX_VALUE);
    }

    public boolean isPlaying() {
        EnginePlayer current = player;
        return current != null && isPlayerPlaying(current);
    }

    public boolean isPlayerPlaying(EnginePlayer current) {
        return current.isPlaying();
    }

    public boolean isBuffering() {
        EnginePlayer current = player;
        return current != null && current.getPlaybackState() == 2;
    }

    /** Seeking works once the duration is known. */
    public boolean isSeekable() {
        EnginePlayer current = player;
        return current != null && current.getPlaybackState() != 1 && current.getDuration() > 0L;
    }

    /** Whether playback would go on by itself: the player wants to play and has not ended or failed. */
    public boolean shouldResume() {
        EnginePlayer current = player;
        return current != null && current.getPlayWhenReady() && current.getPlaybackState() != 4
                && current.getPlaybackState() != 1;
    }

    /** Reads the player's state into status and the buffering indicator. */
    public void applyEngineVideoState(EnginePlayer current) {
        if (current != player) {
            return;
        }
        int state = current.getPlaybackState();
        EngineStatus next = state == 2 ? EngineStatus.BUFFERING : state == 3 ? EngineStatus.READY
                : state == 4 ? EngineStatus.ENDED : EngineStatus.IDLE;
        if (next == EngineStatus.READY && loadState == LoadState.LOADING) {
            loadFinished = true;
            loadState = LoadState.LOADED;
        }
        boolean changed = next != status;
        status = next;
        if (changed) {
            setBuffering(next == EngineStatus.BUFFERING);
        }
    }

    public void setBuffering(boolean buffering) {
        report(new BufferingChanged(buffering));
    }

    /** Reports the position now and keeps reporting it while the player exists. */
    private void tickPosition() {
        handler.removeCallbacks(positionRunnable);
        if (player == null) {
            return;
        }
        long rate = bitrateMeter.sample();
        if (rate >= 0L) {
            bitrateBps = rate;
        }
        PlayerEventListener sink = listener;
        if (sink != null) {
            sink.onProgress();
        }
        handler.postDelayed(positionRunnable, POSITION_INTERVAL_MS);
    }

    /** Statistics follow the player's state; they are refreshed with the next position tick. */
    public void scheduleStatsPost() {
        handler.removeCallbacks(positionRunnable);
        handler.post(positionRunnable);
    }

    /** Stores the end of playback's figures: the final position as recovery point is dropped. */
    public static void updateStats(NativeVideoPlayer engine, EnginePlayer current) {
        engine.recoveryState.value = null;
        engine.scheduleStatsPost();
    }

    // ---- View -------------------------------------------------------------------------------

    public void applyResizeMode(PlayerView view, ResizeMode mode) {
        resizeMode = mode;
        view.setResizeMode(mode == ResizeMode.ZOOM ? 4 : 0);
        updateVideoLayout();
    }

    /** Finds the view's frames again and lays the overlay out when the video's width changed. */
    public void updateVideoLayout() {
        PlayerView view = playerView;
        if (view == null) {
            return;
        }
        contentFrame = view.findViewById(R.id.exo_content_frame);
        overlayFrame = view.getOverlayFrameLayout();
        int width = contentFrame != null ? contentFrame.getWidth() : -1;
        if (width != lastLayoutWidth) {
            lastLayoutWidth = width;
            if (overlayFrame != null) {
                overlayFrame.requestLayout();
            }
        }
    }

    // ---- Tracks -----------------------------------------------------------------------------

    /** Takes the player's track groups apart into audio, video and subtitle tracks and applies the choices. */
    public void updateTrackSnapshot(TrackSnapshot tracks) {
        lastTracksSnapshot = tracks;
        audioTracks.clear();
        videoTracks.clear();
        subtitleTracks.clear();
        qualities.options.clear();
        qualities.idByKey.clear();
        for (int groupIndex = 0; groupIndex < tracks.groups.size(); groupIndex++) {
            TrackGroupInfo info = (TrackGroupInfo) tracks.groups.get(groupIndex);
            MediaTrackGroup group = info.group;
            for (int trackIndex = 0; trackIndex < info.length; trackIndex++) {
                Format format = info.getFormat(trackIndex);
                String stableId = group.id + ":" + trackIndex;
                if (group.type == 1) {
                    String label = (String) audioTrackMap.get(stableId);
                    audioTracks.add(new AudioTrackInfo(groupIndex, trackIndex, stableId,
                            label != null ? label : format.id != null ? format.id : stableId, null,
                            simplifyCodec(format.sampleMimeType), format));
                } else if (group.type == 2) {
                    Integer width = format.width > 0 ? format.width : null;
                    Integer height = format.height > 0 ? format.height : null;
                    Integer bitrate = format.bitrate > 0 ? format.bitrate : null;
                    VideoTrackInfo track = new VideoTrackInfo(groupIndex, trackIndex, stableId, format.id, format,
                            null, width, height, bitrate);
                    videoTracks.add(track);
                    String qualityId = String.valueOf(qualities.options.size());
                    qualities.options.add(new QualityOption(qualityId, null, height, qualities.options.isEmpty()));
                    qualities.idByKey.put(track.qualityKey, qualityId);
                } else if (group.type == 3) {
                    subtitleTracks.add(new SubtitleTrackInfo(groupIndex, trackIndex, format.id, stableId,
                            format.id != null ? format.id : stableId, format.language, format.sampleMimeType));
                }
            }
        }
        // Applying a choice makes the player report its tracks again, so the choices are applied
        // to the first list of a load only.
        if (!choicesApplied && !tracks.groups.isEmpty()) {
            choicesApplied = true;
            if (qualityLocked && requestedVideoQualityId != null) {
                selectVideoQuality(requestedVideoQualityId, true);
            }
            applyAudioSelection();
            applySubtitlePreference();
        }
    }

    /** Whether the player plays track trackIndex of group groupIndex of tracks. */
    private static boolean isSelected(TrackSnapshot tracks, int groupIndex, int trackIndex) {
        boolean[] selected = ((TrackGroupInfo) tracks.groups.get(groupIndex)).selectedFlags;
        return trackIndex < selected.length && selected[trackIndex];
    }

    /** The engine's audio tracks as the player screen lists them, by stable id. */
    public ArrayList getAudioTracks() {
        ArrayList options = new ArrayList<>();
        for (Object entry : audioTracks) {
            AudioTrackInfo track = (AudioTrackInfo) entry;
            options.add(new AudioTrackOption(track.stableId, track.label, track.language, track.format, "embedded",
                    track.inputFormat.id));
        }
        return options;
    }

    /** The engine's track of id: its stable id, or a track the request declares, found by its trackId. */
    public AudioTrackInfo findAudioTrack(String id) {
        for (Object entry : audioTracks) {
            if (((AudioTrackInfo) entry).stableId.equals(id)) {
                return (AudioTrackInfo) entry;
            }
        }
        for (Object declared : mediaRequest != null ? mediaRequest.audioTracks : java.util.Collections.emptyList()) {
            String trackId = ((AudioTrackOption) declared).trackId;
            if (((AudioTrackOption) declared).id.equals(id) && trackId != null) {
                for (Object entry : audioTracks) {
                    if (trackId.equals(((AudioTrackInfo) entry).inputFormat.id)) {
                        return (AudioTrackInfo) entry;
                    }
                }
            }
        }
        return null;
    }

    /** The audio track the player plays, from the last track snapshot. */
    public AudioTrackInfo getSelectedAudioTrack() {
        TrackSnapshot tracks = lastTracksSnapshot;
        if (tracks == null) {
            return null;
        }
        for (Object entry : audioTracks) {
            AudioTrackInfo track = (AudioTrackInfo) entry;
            if (isSelected(tracks, track.groupIndex, track.trackIndex)) {
                return track;
            }
        }
        return null;
    }

    public String getSelectedAudioId() {
        AudioTrackInfo track = getSelectedAudioTrack();
        return track != null ? track.stableId : null;
    }

    /**
     * Makes the player play requestedAudioId (automatic choice when null). False when that track
     * is not among the player's tracks or the player cannot change tracks.
     */
    public boolean applyAudioSelection() {
        EnginePlayer current = player;
        if (current == null || !current.isCommandAvailable(29)) {
            return false;
        }
        TrackParamsBuilder builder = new TrackParamsBuilder(current.getTrackParams()).clearOverridesOfType(1);
        String id = requestedAudioId;
        if (id != null) {
            AudioTrackInfo track = findAudioTrack(id);
            if (track == null) {
                return false;
            }
            TrackGroupInfo info = (TrackGroupInfo) lastTracksSnapshot.groups.get(track.groupIndex);
            builder.addOverride(new TrackOverride(info.group, java.util.Collections.singletonList(track.trackIndex)));
        }
        lastAudioSnapshot = getAudioTracks();
        current.setTrackParams(builder.build());
        return true;
    }

    public VideoTrackInfo getSelectedVideoTrack() {
        TrackSnapshot tracks = lastTracksSnapshot;
        if (tracks == null) {
            return null;
        }
        for (Object entry : videoTracks) {
            VideoTrackInfo track = (VideoTrackInfo) entry;
            if (isSelected(tracks, track.groupIndex, track.trackIndex)) {
                return track;
            }
        }
        return null;
    }

    /** Plays the video track of quality id; userInitiated keeps that choice across rebuilds. */
    public void selectVideoQuality(String id, boolean userInitiated) {
        EnginePlayer current = player;
        if (current == null) {
            return;
        }
        for (Object entry : videoTracks) {
            VideoTrackInfo track = (VideoTrackInfo) entry;
            if (id.equals(qualities.idByKey.get(track.qualityKey))) {
                requestedVideoQualityId = id;
                qualityLocked = userInitiated;
                TrackGroupInfo info = (TrackGroupInfo) lastTracksSnapshot.groups.get(track.groupIndex);
                current.setTrackParams(new TrackParamsBuilder(current.getTrackParams()).clearOverridesOfType(2)
                        .addOverride(new TrackOverride(info.group, java.util.Collections.singletonList(track.trackIndex)))
                        .build());
                return;
            }
        }
    }

    /** The engine's subtitle tracks as the player screen lists them. */
    public ArrayList getSubtitleTracks() {
        ArrayList tracks = new ArrayList<>();
        for (Object entry : subtitleTracks) {
            SubtitleTrackInfo track = (SubtitleTrackInfo) entry;
            // A track the request declares by its format's id is listed under that id.
            boolean declared = mediaRequest != null
                    && SubtitleTracks.findById(mediaRequest.subtitleTracks, track.formatId) != null;
            tracks.add(new DeclaredSubtitle(declared ? track.formatId : track.stableId, track.label, track.language,
                    track.format, "embedded", null));
        }
        return tracks;
    }

    /** The subtitle track shown now; null when subtitles are off or none is chosen. */
    public String getSelectedSubtitleId() {
        CollectionUtils2 selection = subtitleSelection;
        if (selection instanceof SubtitleTrackChoice) {
            return ((SubtitleTrackChoice) selection).id;
        }
        TrackSnapshot tracks = lastTracksSnapshot;
        if (selection == SubtitleOff.OFF || tracks == null) {
            return null;
        }
        for (Object entry : subtitleTracks) {
            SubtitleTrackInfo track = (SubtitleTrackInfo) entry;
            if (isSelected(tracks, track.groupIndex, track.trackIndex)) {
                return track.stableId;
            }
        }
        return null;
    }

    /**
     * Shows the subtitle track id, or turns subtitles off for null. False when the track is not
     * one of the player's or there is no player.
     */
    public boolean selectSubtitle(String id) {
        EnginePlayer current = player;
        if (current == null) {
            return false;
        }
        if (id == null) {
            subtitleSelection = SubtitleOff.OFF;
            current.setTrackParams(new TrackParamsBuilder(current.getTrackParams()).clearOverridesOfType(3)
                    .setTypeDisabled(3, true).build());
            return true;
        }
        SubtitleTrackInfo track = findSubtitleTrack(id);
        if (track == null) {
            // A declared track the player has not listed yet is shown once it appears.
            if (mediaRequest != null && SubtitleTracks.findById(mediaRequest.subtitleTracks, id) != null) {
                subtitleSelection = new SubtitleTrackChoice(id);
                return true;
            }
            return false;
        }
        subtitleSelection = new SubtitleTrackChoice(id);
        TrackGroupInfo info = (TrackGroupInfo) lastTracksSnapshot.groups.get(track.groupIndex);
        current.setTrackParams(new TrackParamsBuilder(current.getTrackParams()).setTypeDisabled(3, false)
                .clearOverridesOfType(3)
                .addOverride(new TrackOverride(info.group, java.util.Collections.singletonList(track.trackIndex)))
                .build());
        return true;
    }

    private SubtitleTrackInfo findSubtitleTrack(String id) {
        for (Object entry : subtitleTracks) {
            SubtitleTrackInfo track = (SubtitleTrackInfo) entry;
            if (track.stableId.equals(id) || id.equals(track.formatId)) {
                return track;
            }
        }
        return null;
    }

    /**
     * Applies the session's subtitle preference: off turns subtitles off; otherwise the chosen
     * track is shown, and with the automatic choice the first track whose language matches the
     * device's.
     */
    public void applySubtitlePreference() {
        EnginePlayer current = player;
        if (current == null) {
            return;
        }
        if (subtitlePreference == SubtitleOff.OFF || subtitleSelection == SubtitleOff.OFF) {
            subtitleSelection = SubtitleOff.OFF;
            current.setTrackParams(new TrackParamsBuilder(current.getTrackParams()).clearOverridesOfType(3)
                    .setTypeDisabled(3, true).build());
            return;
        }
        if (subtitleSelection instanceof SubtitleTrackChoice) {
            SubtitleTrackInfo track = findSubtitleTrack(((SubtitleTrackChoice) subtitleSelection).id);
            if (track != null) {
                selectSubtitle(track.stableId);
            }
            return;
        }
        String language = Locale.getDefault().getLanguage();
        for (Object entry : subtitleTracks) {
            SubtitleTrackInfo track = (SubtitleTrackInfo) entry;
            if (language.equals(AudioTrackPreference.normalizeLanguage(track.language))) {
                TrackGroupInfo info = (TrackGroupInfo) lastTracksSnapshot.groups.get(track.groupIndex);
                current.setTrackParams(new TrackParamsBuilder(current.getTrackParams()).setTypeDisabled(3, false)
                        .clearOverridesOfType(3)
                        .addOverride(new TrackOverride(info.group, java.util.Collections.singletonList(track.trackIndex)))
                        .build());
                return;
            }
        }
    }

    /** The choices of this engine, for a rebuilt player to start with. */
    public PlayerRestoreState restoreState() {
        return new PlayerRestoreState(requestedVideoQualityId, qualityLocked, requestedAudioId, subtitleSelection,
                subtitleAutoSelect);
    }

    public Format getCurrentVideoFormat() {
        EnginePlayer current = player;
        return current != null ? current.videoFormat : null;
    }

    public Format getCurrentAudioFormat() {
        EnginePlayer current = player;
        return current != null ? current.audioFormat : null;
    }

    // ---- Errors and decoders ----------------------------------------------------------------

    /** A renderer error of the video renderer. */
    public boolean isRendererVideoError(ExoPlaybackException error) {
        if (error.l != 1) {
            return false;
        }
        Format format = error.o;
        if (format != null && format.sampleMimeType != null) {
            return format.sampleMimeType.startsWith("video/");
        }
        String renderer = error.m;
        return renderer != null && renderer.contains("Video");
    }

    /**
     * Remembers that the hardware decoder decoderName failed on format, so the next players pass
     * it over for a video of that type and size (DispatchingCallback kinds 18 and 20). A failure
     * that can't be keyed (hardwareDecoderKey) is not kept.
     */
    public void recordFailedDecoder(String decoderName, Format format) {
        HardwareFailure failure = format != null ? hardwareDecoderKey(decoderName, format) : null;
        if (failure != null) {
            synchronized (hardwareFailures) {
                hardwareFailures.add(failure);
            }
        }
    }

    /**
     * The key hardwareFailures keeps a failure of decoderName on format under: the format's MIME
     * type and size with the decoder's name. Null without a decoder name or a MIME type.
     */
    public static HardwareFailure hardwareDecoderKey(String decoderName, Format format) {
        if (decoderName == null || StringUtils.isBlank(decoderName) || format.sampleMimeType == null) {
            return null;
        }
        return new HardwareFailure(format.sampleMimeType, decoderName, format.width, format.height);
    }

    /** Whether decoderName already failed on a video of format's type and size. */
    public boolean isHardwareConfigFailed(String decoderName, Format format) {
        HardwareFailure failure = hardwareDecoderKey(decoderName, format);
        if (failure == null) {
            return false;
        }
        synchronized (hardwareFailures) {
            return hardwareFailures.contains(failure);
        }
    }

    /**
     * Whether decoder takes format by its capabilities for the format's MIME type: the profile and,
     * unless ignoreLevel, the level that the codecs string names (CodecPatterns.takesCodecs), then
     * the size, with the frame rate when known. A format without codecs is judged on its size; one
     * without a MIME type, or of a type the decoder does not decode, is not taken.
     */
    public boolean isDecoderFormatSupported(ErrorContext decoder, Format format, boolean ignoreLevel) {
        String mimeType = format.sampleMimeType;
        MediaCodecInfo.CodecCapabilities capabilities = mimeType != null ? decoder.capabilitiesFor(mimeType) : null;
        if (capabilities == null || !CodecPatterns.takesCodecs(capabilities, mimeType, format.codecs, !ignoreLevel)) {
            return false;
        }
        MediaCodecInfo.VideoCapabilities video = capabilities.getVideoCapabilities();
        if (video == null || format.width <= 0 || format.height <= 0) {
            return true;
        }
        return format.frameRate > 0f ? video.areSizeAndRateSupported(format.width, format.height, format.frameRate)
                : video.isSizeSupported(format.width, format.height);
    }

    /**
     * The format the video renderers get for format (DispatchingCallback kind 19): a Dolby Vision
     * profile 7 stream that is not played on a Dolby Vision decoder (the fallback was triggered or
     * the device has none, as shouldProbeDolbyVisionP7 says) goes to them as its HEVC base layer,
     * whose codecs the Dolby Vision string does not give; any other format as it is.
     */
    public Format adjustDolbyVisionFormat(Format format) {
        if (!DolbyVisionUtil.isDolbyVisionCodec(format) || (!dvFallbackTriggered && supportsDolbyVision())) {
            return format;
        }
        PlaybackConfig builder = format.buildUpon();
        builder.sampleMimeType = "video/hevc";
        builder.codecs = null;
        return new Format(builder);
    }

    /** Whether the device has a Dolby Vision decoder. */
    public boolean supportsDolbyVision() {
        return !findDecoderInfos("video/dolby-vision").isEmpty();
    }

    /** The decoders of the device that handle mime, from the codec list. */
    public List findDecoderInfos(String mime) {
        List found = new ArrayList<>();
        for (Object entry : CodecFormatter.getDecoderInfos()) {
            FrameworkCodecDescriptor descriptor = (FrameworkCodecDescriptor) entry;
            for (Object type : descriptor.supportedTypes) {
                if (mime.equalsIgnoreCase((String) type)) {
                    found.add(descriptor);
                    break;
                }
            }
        }
        return found;
    }

    public static DecoderClassification classifyDecoder(String decoderName, String mimeType) {
        if (decoderName == null || StringUtils.isBlank(decoderName)) {
            return null;
        }
        return CodecFormatter.lookupDecoder(decoderName, mimeType).classification;
    }

    /**
     * Ends a manual hardware attempt that failed: the software decoding it replaced comes back with
     * a new load. False when token is not the current attempt (nothing to do).
     */
    public boolean onHardwareAttemptFailed(long token, EnginePlayer current, Format format, String decoderName,
            String message) {
        HardwareAttempt attempt = pendingHardwareAttempt;
        if (token != hardwareAttemptToken || attempt == null || current != player) {
            return false;
        }
        recordFailedDecoder(decoderName, format);
        pendingHardwareAttempt = null;
        hardwareRetryPending = false;
        hardwareAttemptPending = false;
        hardwareState = HardwareAttemptState.FAILED;
        lastErrorMessage = message;
        fallbackSoftwareOnly = attempt.ffmpegAudioFallbackAttempted;
        report(new HardwareDecodeAttemptChangedEvent(HardwareAttemptState.FAILED, message));
        long position = current.getPosition();
        load(attempt.source, position < 0L ? attempt.startPositionMs : position, attempt.playWhenReady,
                attempt.playbackSpeed, attempt.preferFfmpegAudio, true, attempt.ffmpegVideoFallbackAttempted,
                attempt.playerRestoreState);
        return true;
    }

    /** A manual hardware attempt reached READY or a rendered frame: it succeeded. */
    public static void onHardwareSucceeded(NativeVideoPlayer engine) {
        if (!engine.hardwareAttemptPending) {
            return;
        }
        engine.hardwareAttemptPending = false;
        engine.hardwareRetryPending = false;
        engine.pendingHardwareAttempt = null;
        engine.hardwareState = HardwareAttemptState.SUCCEEDED;
        engine.report(new HardwareDecodeAttemptChangedEvent(HardwareAttemptState.SUCCEEDED, engine.videoDecoderName));
    }

    /** The first frame of this load was shown: the load is complete and the first-frame timeout is moot. */
    public static void onRenderedFirstFrame(NativeVideoPlayer engine, EnginePlayer current) {
        if (current != engine.player) {
            return;
        }
        engine.loadFinished = true;
        engine.loadState = LoadState.LOADED;
        engine.handler.removeCallbacks(engine.recoveryRunnable);
    }

    /**
     * A Dolby Vision stream the device cannot decode is played again from where it failed with
     * Dolby Vision turned off (dvFallbackTriggered), so its HEVC base layer plays. False when that
     * was tried already.
     */
    public static boolean tryDolbyVisionFallback(NativeVideoPlayer engine, EnginePlayer current, String code) {
        PlaybackSource request = engine.mediaRequest;
        if (engine.dvFallbackTriggered || request == null || current != engine.player) {
            return false;
        }
        engine.dvFallbackTriggered = true;
        engine.fallbackDecoderName = "Dolby Vision playback failed with " + code;
        long position = current.getPosition();
        engine.handler.post(new TrackRebuildTask(engine, current, request, position < 0L ? 0L : position,
                current.getPlayWhenReady(), current.getPlaybackParams().a, engine.restoreState(), 1));
        return true;
    }

    /**
     * A failing side-loaded subtitle is turned off so the video keeps playing. False when the
     * failing decoder is not a subtitle's.
     */
    public static boolean handleSubtitleError(NativeVideoPlayer engine, String decoderName, ExoPlaybackException error) {
        if (engine.subtitleSelection == SubtitleOff.OFF || engine.player == null) {
            return false;
        }
        MediaUtils.createWithUrl("NativeVideoExoTracks").info("subtitle decoder failed decoder=%s error=%s",
                decoderName, error.b());
        engine.selectSubtitle(null);
        engine.player.prepare();
        engine.player.setPlayWhenReady(true);
        return true;
    }

    /**
     * Audio of more than two channels is mixed down to stereo, which leaves it quieter than it was
     * mastered; while such audio plays on a known audio session, a loudness enhancer on that
     * session makes up DOWNMIX_GAIN_MB. Other audio gets none.
     */
    public static void enableLoudnessEnhancer(NativeVideoPlayer engine) {
        if (engine.audioSessionId == 0 || engine.audioMime == null || engine.selectedAudioIndex <= 2) {
            engine.releaseLoudnessEnhancer();
            return;
        }
        if (engine.loudnessEnhancer != null) {
            return;
        }
        LoudnessEnhancer enhancer = new LoudnessEnhancer(engine.audioSessionId);
        enhancer.setTargetGain(DOWNMIX_GAIN_MB);
        enhancer.setEnabled(true);
        engine.loudnessEnhancer = enhancer;
    }

    public void releaseLoudnessEnhancer() {
        LoudnessEnhancer enhancer = loudnessEnhancer;
        loudnessEnhancer = null;
        if (enhancer != null) {
            enhancer.release();
        }
    }

    /**
     * Whether an analytics event of owner is about the item the engine plays now. A player plays
     * one request for its whole life, so that holds while owner is still the engine's player.
     */
    public static boolean isSameMediaItem(NativeVideoPlayer engine, EventSource event, EnginePlayer owner) {
        return owner == engine.player && engine.mediaRequest != null;
    }

    // ---- Descriptions for the logs ----------------------------------------------------------

    public String describePlayer(EnginePlayer current) {
        if (current == null) {
            return "player=<none>";
        }
        return "state=" + playbackStateName(current.getPlaybackState()) + " playWhenReady="
                + current.getPlayWhenReady() + " positionMs=" + current.getPosition() + " durationMs="
                + current.getDuration() + " bufferedMs=" + current.getBufferedMs() + " speed="
                + current.getPlaybackParams().a + " videoDecoder=" + videoDecoderName + " audioDecoder="
                + audioDecoderName;
    }

    public static String playbackStateName(int state) {
        switch (state) {
            case 1:
                return "IDLE";
            case 2:
                return "BUFFERING";
            case 3:
                return "READY";
            case 4:
                return "ENDED";
            default:
                return "UNKNOWN(" + state + ")";
        }
    }

    /** The renderer support level: 4 handled, 3 beyond the device's capabilities, 2 DRM, 1 subtype, 0 type. */
    public static String formatSupportName(int support) {
        switch (support) {
            case 4:
                return "HANDLED";
            case 3:
                return "EXCEEDS_CAPABILITIES";
            case 2:
                return "UNSUPPORTED_DRM";
            case 1:
                return "UNSUPPORTED_SUBTYPE";
            case 0:
                return "UNSUPPORTED_TYPE";
            default:
                return "UNKNOWN(" + support + ")";
        }
    }

    public static String describeFormat(Format format) {
        if (format == null) {
            return "<none>";
        }
        return "id=" + format.id + " mime=" + format.sampleMimeType + " codecs=" + format.codecs + " container="
                + format.containerMimeType + " bitrate=" + format.bitrate + " size=" + format.width + "x"
                + format.height + " fps=" + format.frameRate + " channels=" + format.channelCount + " sampleRate="
                + format.sampleRate;
    }

    /** Each throwable of the cause chain as "Class: message", joined with " <- ". */
    public static String formatExceptionChain(Throwable error) {
        StringBuilder builder = new StringBuilder();
        Set seen = new LinkedHashSet<>();
        for (Throwable cause = error; cause != null && seen.add(cause); cause = cause.getCause()) {
            if (builder.length() > 0) {
                builder.append(" <- ");
            }
            builder.append(cause.getClass().getSimpleName());
            if (cause.getMessage() != null) {
                builder.append(": ").append(cause.getMessage());
            }
        }
        return builder.toString();
    }

    public static String formatTimeMs(long timeMs) {
        return timeMs < 0L ? "<unset>" : String.valueOf(timeMs);
    }

    /** The codec name of a MIME type for messages: "video/hevc" gives "HEVC". */
    public static String simplifyCodec(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        return StringUtils.substringAfterLast(mimeType, '/', mimeType).toUpperCase(Locale.ROOT);
    }
}
