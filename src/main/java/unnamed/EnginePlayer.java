package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.Surface;

import androidx.media3.exoplayer.ExoPlayer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The player core. prepare opens the media URI with a DataSource from the provider and reads it
 * with the first extractor of the factory that takes the input; a loader thread runs the
 * extractor to the end of the input and so learns the tracks, their formats and the duration.
 * The playback clock then runs from the elapsed-realtime clock at the playback speed. The
 * renderers come from the RenderersProvider, in its order: for the selected audio and video
 * track each, the first renderer that takes the track's format plays it (when none does, the
 * last codec renderer of that type takes it and fails to start its decoder); the renderers are
 * handed the clock's position while it runs and raise the renderer errors. The text renderer
 * here decodes subtitle samples into cues for the listeners. The work loop (doSomeWork) keeps
 * its own playback info (state 1 idle, 2 buffering, 3 ready, 4 ended, loading, error, timeline)
 * and hands each change to the application thread as a PendingPlaybackUpdate, which
 * TaskRunnable2 kind 15 applies once it takes every operation of the application into account;
 * the operations themselves (prepare, seek, stop) show at once. Listeners are told on the
 * application thread, the thread the player was made on, where every method must be called.
 * Side-loaded subtitle files (addSubtitleUri) are read by a loader of their own each, whose text
 * tracks join the media's. The media's seek map has no seek points here (Cues are not read), so a
 * seek moves the clock while loading goes on from where it is.
 */
public class EnginePlayer implements ExoPlayer {
    /** How far loading must be ahead of the clock before playback starts or resumes. */
    public static final long BUFFER_AHEAD_US = 1000000L;
    public static final long TIME_UNSET = -9223372036854775807L;
    /** Subtitle samples already parsed into cues (ExtractorWrapper); the text renderer takes them as they are. */
    public static final String CUES_MIME_TYPE = "application/x-media3-cues";
    private static final DispatchingFunction CUE_FROM_BUNDLE = new DispatchingFunction(19);

    public final Context context;
    /** The player's audio session, once one is kept for it (ObfuscatedRunnableTask kind 16). */
    public AudioSessionTracker state;
    public final DataSourceProvider dataSources;
    public final Extractor2 extractors;
    public final Looper applicationLooper;
    public final Handler handler;
    public final ListenerSet listeners = new ListenerSet();
    /** The renderers, in the order the RenderersProvider gave them. */
    public final MediaRenderer[] renderers;
    /** The Dolby Vision format the Dolby Vision renderer hands its decoder (DispatchingCallback kind 19). */
    public final Transform dolbyVisionFormat;
    /** The format the codec video renderer hands its decoder (DispatchingCallback kind 20). */
    public final Transform decoderFormat;
    public Format videoFormat;
    public Format audioFormat;
    public VideoSize videoSize;
    public Surface surface;
    public float volume = 1f;

    // The playback info as the application thread sees it, and what applying an update needs.
    public PlaybackSnapshot playbackInfo;
    /** Operations of the application not yet taken into account by an update of the work loop. */
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int maskingWindowIndex = -1;
    public long maskingWindowPositionMs;
    /** The media sources (PeriodHolder), each with its current timeline; here the one media. */
    public final List sourceHolders = new ArrayList();
    public final PeriodInfo period = new PeriodInfo();

    private Uri uri;
    private final Runnable work = this::doSomeWork;
    private Loader loader;
    private final ArrayList subtitleFiles = new ArrayList();
    private final ArrayList subtitleLoaders = new ArrayList();
    private boolean tracksKnown;
    private boolean playWhenReady;
    private PlaybackParameters playbackParams = PlaybackParameters.DEFAULT;
    private TrackSelectionParams trackParams = TrackSelectionParams.DEFAULT;
    private TrackSnapshot tracks = TrackSnapshot.EMPTY;
    private Loader.Track textTrack;
    private List cues = Collections.emptyList();
    private long durationUs = TIME_UNSET;
    private long positionUs;
    private long clockBaseMs;
    private boolean clockRunning;
    /** The work loop's playback info, and the operations its next update takes into account. */
    private PlaybackSnapshot internalInfo;
    private int operationsToAck;
    /** The selected and the playing audio (index 1) and video (index 2) formats, and who plays them. */
    private final Format[] selectedFormats = new Format[3];
    private final Format[] enabledFormats = new Format[3];
    private final MediaRenderer[] enabledRenderers = new MediaRenderer[3];

    public EnginePlayer(Context context, DataSourceProvider dataSources, Extractor2 extractors,
            RenderersProvider renderersProvider, Transform dolbyVisionFormat, Transform decoderFormat) {
        this.context = context;
        this.dataSources = dataSources;
        this.extractors = extractors;
        this.dolbyVisionFormat = dolbyVisionFormat;
        this.decoderFormat = decoderFormat;
        Looper looper = Looper.myLooper();
        this.applicationLooper = looper != null ? looper : Looper.getMainLooper();
        this.handler = new Handler(applicationLooper);
        PlaybackSnapshot empty = new PlaybackSnapshot(new PlaylistSnapshot(new Timeline[0]),
                new TimelineInfo(SingleWindowTimeline.PERIOD_UID, 0), 0, 0, 1, null, false);
        this.playbackInfo = empty;
        this.internalInfo = empty;
        PlayerHolder componentListener = new PlayerHolder(this, null);
        this.renderers = renderersProvider.buildRenderers(handler, componentListener, componentListener,
                componentListener, componentListener);
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    @Override
    public void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    /** The media to play; takes effect with the next prepare. */
    @Override
    public void setMediaUri(Uri uri) {
        verifyApplicationThread();
        this.uri = uri;
    }

    /**
     * Adds a subtitle file read with extractors beside the media; its track group and format get
     * the id trackId. Takes effect with the next prepare.
     */
    public void addSubtitleUri(Uri uri, String trackId, Extractor2 extractors) {
        verifyApplicationThread();
        subtitleFiles.add(new Object[] {uri, trackId, extractors});
    }

    /** Starts loading the media from the start; does nothing while already prepared. */
    @Override
    public void prepare() {
        verifyApplicationThread();
        if (playbackInfo.playbackState != 1 || uri == null) {
            return;
        }
        tracksKnown = false;
        tracks = TrackSnapshot.EMPTY;
        textTrack = null;
        durationUs = TIME_UNSET;
        sourceHolders.clear();
        sourceHolders.add(new PeriodHolder(uri, new PlaylistSnapshot(new Timeline[0])));
        loader = new Loader(uri, dataSources.getPipeline(), extractors);
        new Thread(loader, "EnginePlayer:Loader").start();
        subtitleLoaders.clear();
        for (Object file : subtitleFiles) {
            Object[] parts = (Object[]) file;
            Loader subtitleLoader = new Loader((Uri) parts[0], dataSources.getPipeline(), (Extractor2) parts[2]);
            subtitleLoader.trackId = (String) parts[1];
            subtitleLoaders.add(subtitleLoader);
            new Thread(subtitleLoader, "EnginePlayer:SubtitleLoader").start();
        }
        internalInfo = internalInfo.withTimeline(new PlaylistSnapshot(new Timeline[0])).withState(2, null);
        mask(playbackInfo.withTimeline(internalInfo.timeline).withState(2, null), false, 0);
        handler.post(work);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        boolean wasPlaying = isPlaying();
        this.playWhenReady = playWhenReady;
        setClockRunning(shouldRun());
        for (Object listener : listeners) {
            ((PlayerListener) listener).onPlayWhenReadyChanged(1, playWhenReady);
        }
        notifyIsPlaying(wasPlaying);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackInfo.playbackState;
    }

    public boolean isPlaying() {
        return playWhenReady && playbackInfo.playbackState == 3;
    }

    /**
     * Moves the clock to positionMs (kept within the media). Seeking at the end starts playback
     * from there again.
     */
    @Override
    public void seekTo(long positionMs) {
        verifyApplicationThread();
        if (playbackInfo.playbackState == 1) {
            return;
        }
        long targetUs = Math.max(0, positionMs * 1000);
        if (durationUs != TIME_UNSET) {
            targetUs = Math.min(targetUs, durationUs);
        }
        if (playbackInfo.timeline.isEmpty()) {
            maskingWindowIndex = 0;
            maskingWindowPositionMs = targetUs / 1000;
        }
        playbackInfo = playbackInfo.withPosition(clampToMedia(currentPositionUs()));
        positionUs = targetUs;
        clockBaseMs = SystemClock.elapsedRealtime();
        boolean restart = internalInfo.playbackState == 4;
        if (restart) {
            internalInfo = internalInfo.withState(2, null);
        }
        internalInfo = internalInfo.withDiscontinuity(targetUs);
        mask(playbackInfo.withDiscontinuity(targetUs).withState(restart ? 2 : playbackInfo.playbackState,
                playbackInfo.playbackError), true, 1);
        if (restart) {
            handler.post(work);
        }
        renderText(positionUs);
    }

    public void setPlaybackParams(PlaybackParameters playbackParams) {
        verifyApplicationThread();
        syncClock();
        this.playbackParams = playbackParams;
        for (Object listener : listeners) {
            ((PlayerListener) listener).onPlaybackParametersChanged(playbackParams);
        }
    }

    public PlaybackParameters getPlaybackParams() {
        return playbackParams;
    }

    /** The playback position in milliseconds. */
    @Override
    public long getPosition() {
        return clampToMedia(currentPositionUs()) / 1000;
    }

    /** The duration in milliseconds, TIME_UNSET while unknown. */
    public long getDuration() {
        return durationUs == TIME_UNSET ? TIME_UNSET : durationUs / 1000;
    }

    /** How far the media is loaded, in milliseconds. */
    public long getBufferedMs() {
        Loader loader = this.loader;
        return loader == null ? 0 : loader.bufferedUs() / 1000;
    }

    /** The error playback stopped with, null when none. */
    public ExoPlaybackException getPlaybackError() {
        return playbackInfo.playbackError;
    }

    /** The timeline of the playback info the application thread sees. */
    public Timeline currentTimeline() {
        return playbackInfo.timeline;
    }

    public TrackSnapshot currentTracks() {
        return tracks;
    }

    public TrackSelectionParams getTrackParams() {
        return trackParams;
    }

    /** Picks the tracks to play again with params. */
    public void setTrackParams(TrackSelectionParams params) {
        verifyApplicationThread();
        this.trackParams = params;
        if (tracksKnown) {
            selectTracks(allTracks());
        }
    }

    /**
     * Whether the player takes a command: 1 play/pause, 2 prepare, 3 stop, 5 seek, 13 speed,
     * 29 track selection parameters, 30 tracks.
     */
    public boolean isCommandAvailable(int command) {
        switch (command) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 13:
            case 29:
            case 30:
                return true;
            default:
                return false;
        }
    }

    /** The surface video goes to; nothing is drawn to it here. */
    public void setSurface(Surface surface) {
        verifyApplicationThread();
        this.surface = surface;
    }

    public void setVolume(float volume) {
        verifyApplicationThread();
        this.volume = volume;
    }

    /** Hands messageType with payload to each renderer of trackType (1 audio, 2 video). */
    public void sendRendererMessage(int trackType, int messageType, Object payload) {
        for (MediaRenderer renderer : renderers) {
            if (renderer.getTrackType() == trackType) {
                renderer.handleMessage(messageType, payload);
            }
        }
    }

    /** Stops loading and playback; the player can be prepared again. */
    @Override
    public void stop() {
        verifyApplicationThread();
        positionUs = clampToMedia(currentPositionUs());
        clockRunning = false;
        cancelLoading();
        internalInfo = internalInfo.withState(1, internalInfo.playbackError).withLoading(false);
        mask(playbackInfo.withState(1, playbackInfo.playbackError).withLoading(false), false, 0);
    }

    /** Releases the renderers and loaders; neither the listeners nor the analytics listeners hear more. */
    @Override
    public void release() {
        verifyApplicationThread();
        clockRunning = false;
        cancelLoading();
        listeners.clear();
        Analytics.of(this).listeners.clear();
    }

    private void cancelLoading() {
        handler.removeCallbacks(work);
        if (loader != null) {
            loader.cancel();
        }
        for (Object subtitleLoader : subtitleLoaders) {
            ((Loader) subtitleLoader).cancel();
        }
        disableRenderers();
    }

    /**
     * Applies an operation of the application at once: newInfo becomes the playback info, with a
     * discontinuity of discontinuityReason when positionDiscontinuity; the next update of the work
     * loop takes the operation into account.
     */
    private void mask(PlaybackSnapshot newInfo, boolean positionDiscontinuity, int discontinuityReason) {
        pendingOperationAcks++;
        operationsToAck++;
        updatePlaybackInfo(newInfo, 1, positionDiscontinuity, discontinuityReason, newInfo.contentPositionUs, -1, false);
    }

    /**
     * Makes newInfo the playback info and tells the listeners what changed: the timeline (for
     * timelineChangeReason), a position discontinuity to discontinuityPositionUs (when
     * positionDiscontinuity, for discontinuityReason), the error, loading, the playback state and
     * whether the player plays. The media item index and repeat arguments have no use with one item.
     */
    public void updatePlaybackInfo(PlaybackSnapshot newInfo, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityPositionUs, int oldMaskingMediaItemIndex,
            boolean repeatCurrentMediaItem) {
        PlaybackSnapshot oldInfo = playbackInfo;
        boolean wasPlaying = isPlaying();
        playbackInfo = newInfo;
        for (Object listener : listeners) {
            PlayerListener playerListener = (PlayerListener) listener;
            if (oldInfo.timeline != newInfo.timeline) {
                playerListener.onTimelineChanged(newInfo.timeline, timelineChangeReason);
            }
            if (positionDiscontinuity) {
                playerListener.onPositionDiscontinuity(discontinuityReason, new PositionInfo(oldInfo.contentPositionUs / 1000),
                        new PositionInfo(discontinuityPositionUs / 1000));
            }
            if (oldInfo.playbackError != newInfo.playbackError) {
                playerListener.onPlaybackErrorChanged(newInfo.playbackError);
                if (newInfo.playbackError != null) {
                    playerListener.onPlayerError(newInfo.playbackError);
                }
            }
            if (oldInfo.isLoading != newInfo.isLoading) {
                playerListener.onLoadingChanged(newInfo.isLoading);
            }
            if (oldInfo.playbackState != newInfo.playbackState) {
                playerListener.onPlaybackStateChanged(newInfo.playbackState);
            }
        }
        notifyIsPlaying(wasPlaying);
    }

    /** Hands the work loop's playback info to the application thread, if it changed or acknowledges operations. */
    private void postPlaybackInfo(PlaybackSnapshot newInfo) {
        if (newInfo == internalInfo && operationsToAck == 0) {
            return;
        }
        internalInfo = newInfo;
        handler.post(new TaskRunnable2(this, 15, new PendingPlaybackUpdate(newInfo, operationsToAck, false, 0)));
        operationsToAck = 0;
    }

    private void doSomeWork() {
        Loader loader = this.loader;
        IOException error = loader.error();
        if (error != null) {
            fail(new ExoPlaybackException(error.getMessage(), error, errorCodeOf(error), 0, null, -1, null, 4));
            return;
        }
        PlaybackSnapshot info = internalInfo;
        if (!tracksKnown) {
            List loadedTracks = loader.tracks();
            if (loadedTracks == null || subtitleTracksPending()) {
                postPlaybackInfo(info.withLoading(true));
                handler.postDelayed(work, 10);
                return;
            }
            tracksKnown = true;
            selectTracks(allTracks());
        }
        try {
            enableRenderer(2);
            enableRenderer(1);
        } catch (ExoPlaybackException e) {
            fail(e);
            return;
        }
        // The extractor may give the duration after the tracks.
        if (durationUs == TIME_UNSET) {
            durationUs = loader.durationUs();
        }
        if (durationUs == TIME_UNSET && loader.finished()) {
            durationUs = loader.bufferedUs();
        }
        if (durationUs != TIME_UNSET && info.timeline.isEmpty()) {
            PlaybackItem item = new PlaybackItem(uri.toString(), null, null, null);
            info = info.withTimeline(new PlaylistSnapshot(new Timeline[] {new SingleWindowTimeline(TIME_UNSET,
                    TIME_UNSET, durationUs, durationUs, 0, 0, true, false, false, null, item, null)}));
        }
        info = info.withLoading(!loader.finished());
        long position = clampToMedia(currentPositionUs());
        if (loader.finished() && durationUs != TIME_UNSET && position >= durationUs) {
            positionUs = durationUs;
            clockRunning = false;
            renderText(positionUs);
            postPlaybackInfo(info.withPosition(positionUs).withState(4, null));
            return;
        }
        boolean loadedAhead = loader.finished() || loader.bufferedUs() >= position + BUFFER_AHEAD_US;
        if (info.playbackState == 2 && loadedAhead) {
            info = info.withState(3, null);
            setClockRunning(playWhenReady);
        } else if (info.playbackState == 3 && !loader.finished() && loader.bufferedUs() < position) {
            setClockRunning(false);
            info = info.withState(2, null);
        }
        postPlaybackInfo(info);
        if (clockRunning) {
            try {
                for (MediaRenderer renderer : enabledRenderers) {
                    if (renderer != null) {
                        renderer.render(position);
                    }
                }
            } catch (ExoPlaybackException e) {
                fail(e);
                return;
            }
        }
        renderText(position);
        handler.postDelayed(work, 10);
    }

    /**
     * Chooses one audio and one video track (the first of each, or the overridden one) and a text
     * track only when overridden; a disabled type gets none. Reports the new tracks; the work loop
     * hands the chosen audio and video formats to their renderers.
     */
    private void selectTracks(List loadedTracks) {
        ArrayList groups = new ArrayList();
        Format video = null;
        Format audio = null;
        Loader.Track text = null;
        boolean[] typeTaken = new boolean[4];
        for (int i = 0; i < loadedTracks.size(); i++) {
            Loader.Track track = (Loader.Track) loadedTracks.get(i);
            MediaTrackGroup group = track.group;
            int support = group.type == 3 && !CUES_MIME_TYPE.equals(group.formats[0].sampleMimeType)
                    ? FormatSupportProvider.DEFAULT.getFormatSupportLevel(group.formats[0]) : 4;
            boolean selected = false;
            if (support == 4 && group.type >= 1 && group.type <= 3 && !typeTaken[group.type]
                    && !trackParams.disabledTypes.contains(group.type)) {
                TrackOverride override = overrideOfType(group.type);
                selected = override != null ? override.group == group : group.type != 3;
            }
            if (selected) {
                typeTaken[group.type] = true;
                if (group.type == 1) {
                    audio = group.formats[0];
                } else if (group.type == 2) {
                    video = group.formats[0];
                } else {
                    text = track;
                }
            }
            groups.add(new TrackGroupInfo(group, new int[] {support}, new boolean[] {selected}));
        }
        selectedFormats[1] = audio;
        selectedFormats[2] = video;
        if (textTrack != text) {
            textTrack = text;
            renderText(clampToMedia(currentPositionUs()));
        }
        tracks = new TrackSnapshot(ImmutableList2.copyOf(groups));
        for (Object listener : listeners) {
            ((PlayerListener) listener).onTracksChanged(tracks);
        }
    }

    /**
     * Hands the selected format of type (1 audio, 2 video) to a renderer when it changed: the
     * first renderer of that type that takes it, else the last codec renderer of the type, whose
     * decoder then fails to start.
     */
    private void enableRenderer(int type) throws ExoPlaybackException {
        Format format = selectedFormats[type];
        if (format == enabledFormats[type]) {
            return;
        }
        if (enabledRenderers[type] != null) {
            enabledRenderers[type].disable();
            enabledRenderers[type] = null;
        }
        enabledFormats[type] = format;
        if (format == null) {
            return;
        }
        int chosen = -1;
        for (int i = 0; i < renderers.length && chosen == -1; i++) {
            if (renderers[i].getTrackType() == type && renderers[i].supportsFormat(format) == 4) {
                chosen = i;
            }
        }
        for (int i = renderers.length - 1; i >= 0 && chosen == -1; i--) {
            if (renderers[i].getTrackType() == type && renderers[i] instanceof CodecRenderer) {
                chosen = i;
            }
        }
        if (chosen == -1) {
            return;
        }
        enabledRenderers[type] = renderers[chosen];
        renderers[chosen].enable(format, chosen);
    }

    private void disableRenderers() {
        for (int type = 1; type <= 2; type++) {
            if (enabledRenderers[type] != null) {
                enabledRenderers[type].disable();
                enabledRenderers[type] = null;
            }
            enabledFormats[type] = null;
        }
    }

    /** Whether a side-loaded subtitle file has neither given its tracks nor failed yet. */
    private boolean subtitleTracksPending() {
        for (Object subtitleLoader : subtitleLoaders) {
            if (((Loader) subtitleLoader).tracks() == null && ((Loader) subtitleLoader).error() == null) {
                return true;
            }
        }
        return false;
    }

    /** The media's tracks, then those of the side-loaded subtitle files that gave theirs. */
    private List allTracks() {
        List all = loader.tracks();
        for (Object subtitleLoader : subtitleLoaders) {
            List subtitleTracks = ((Loader) subtitleLoader).tracks();
            if (subtitleTracks != null) {
                all.addAll(subtitleTracks);
            }
        }
        return all;
    }

    private TrackOverride overrideOfType(int type) {
        for (Object override : trackParams.overrides.values()) {
            if (((TrackOverride) override).group.type == type) {
                return (TrackOverride) override;
            }
        }
        return null;
    }

    /** The text renderer: shows the cues of the last subtitle sample at or before positionUs. */
    private void renderText(long positionUs) {
        List newCues = textTrack == null ? Collections.emptyList() : textTrack.cuesAt(positionUs);
        if (newCues.equals(cues)) {
            return;
        }
        cues = newCues;
        PolicyConfig cueGroup = new PolicyConfig(newCues);
        for (Object listener : listeners) {
            ((PlayerListener) listener).onCues(cueGroup);
            ((PlayerListener) listener).onCueListChanged(newCues);
        }
    }

    /** Stops loading and the renderers; the error goes to the listeners with the next update. */
    private void fail(ExoPlaybackException error) {
        positionUs = clampToMedia(currentPositionUs());
        clockRunning = false;
        cancelLoading();
        postPlaybackInfo(internalInfo.withPosition(positionUs).withState(1, error).withLoading(false));
    }

    /**
     * 2xxx for a data source failure (its own code, 2005 for a missing file, else 2000), 3001 for
     * malformed media and 3003 for media no extractor reads.
     */
    private static int errorCodeOf(IOException error) {
        if (error instanceof SourceException) {
            return ((SourceException) error).reason;
        }
        if (error instanceof FileNotFoundException) {
            return 2005;
        }
        if (error instanceof ParserException) {
            return 3001;
        }
        if (error instanceof Loader.UnrecognizedInputException) {
            return 3003;
        }
        return 2000;
    }

    private void notifyIsPlaying(boolean wasPlaying) {
        boolean playing = isPlaying();
        if (playing != wasPlaying) {
            for (Object listener : listeners) {
                ((PlayerListener) listener).onIsPlayingChanged(playing);
            }
        }
    }

    /** Whether the clock should run: playback is wanted and the work loop is ready. */
    private boolean shouldRun() {
        return playWhenReady && internalInfo.playbackState == 3;
    }

    private long currentPositionUs() {
        if (!clockRunning) {
            return positionUs;
        }
        long elapsedMs = SystemClock.elapsedRealtime() - clockBaseMs;
        return positionUs + (long) (elapsedMs * 1000 * playbackParams.a);
    }

    private long clampToMedia(long positionUs) {
        return durationUs == TIME_UNSET ? positionUs : Math.min(positionUs, durationUs);
    }

    private void syncClock() {
        positionUs = currentPositionUs();
        clockBaseMs = SystemClock.elapsedRealtime();
    }

    private void setClockRunning(boolean running) {
        syncClock();
        clockRunning = running;
    }

    /**
     * Reads the media on its own thread: opens the data source, picks the extractor, then has it
     * read samples until the end of the input or cancel. Audio and video samples are skipped and
     * only their times kept; subtitle samples are kept whole for the text renderer. The application
     * thread reads the results through the synchronized accessors.
     */
    static final class Loader implements Runnable, ExtractorOutput {
        final Uri uri;
        final DataSource source;
        final Extractor2 extractors;
        /** The id of a side-loaded file's track group and format; null for the media's own tracks. */
        String trackId;
        private final ArrayList trackList = new ArrayList();
        private final byte[] skipBuffer = new byte[4096];
        private volatile boolean canceled;
        private boolean tracksEnded;
        private boolean finished;
        private long durationUs = TIME_UNSET;
        private long bufferedUs;
        private IOException error;

        Loader(Uri uri, DataSource source, Extractor2 extractors) {
            this.uri = uri;
            this.source = source;
            this.extractors = extractors;
        }

        void cancel() {
            canceled = true;
        }

        synchronized IOException error() {
            return error;
        }

        synchronized boolean finished() {
            return finished;
        }

        /** The tracks once the extractor has ended them (or the input ended), else null. */
        synchronized List tracks() {
            return tracksEnded ? new ArrayList(trackList) : null;
        }

        synchronized long durationUs() {
            return durationUs;
        }

        synchronized long bufferedUs() {
            return bufferedUs;
        }

        @Override
        public void run() {
            SampleSource extractor = null;
            try {
                long length = source.open(new DataSpec(uri));
                PositionInput input = new DefaultExtractorInput(source, 0, length);
                extractor = pickExtractor(input);
                extractor.setListener(this);
                SeekPositionHolder positionHolder = new SeekPositionHolder();
                int result = 0;
                while (result != -1 && !canceled) {
                    result = extractor.readSample(input, positionHolder);
                    if (result == 1) {
                        source.close();
                        long remaining = source.open(new DataSpec(uri, 1, null, Collections.emptyMap(), positionHolder.position, -1, 0));
                        input = new DefaultExtractorInput(source, positionHolder.position,
                                remaining == -1 ? -1 : positionHolder.position + remaining);
                    }
                }
                synchronized (this) {
                    tracksEnded = true;
                    finished = !canceled;
                }
            } catch (Exception e) {
                synchronized (this) {
                    error = e instanceof IOException ? (IOException) e : new IOException(e);
                }
            } finally {
                if (extractor != null) {
                    extractor.release();
                }
                try {
                    source.close();
                } catch (RuntimeException e) {
                    // Closing after a failure must not hide the failure.
                }
            }
        }

        private SampleSource pickExtractor(PositionInput input) throws IOException {
            for (SampleSource candidate : extractors.createExtractors(uri, source.getResponseHeaders())) {
                try {
                    if (candidate.supportsInput(input)) {
                        return candidate;
                    }
                } finally {
                    input.resetPeekPosition();
                }
            }
            throw new UnrecognizedInputException(uri);
        }

        @Override
        public TrackOutput track(int id, int trackType) {
            Track track = new Track(this, id, trackType);
            synchronized (this) {
                trackList.add(track);
            }
            return track;
        }

        @Override
        public void endTracks() {
            synchronized (this) {
                tracksEnded = true;
            }
        }

        @Override
        public void seekMap(PlaybackClock seekMap) {
            synchronized (this) {
                durationUs = seekMap.position();
            }
        }

        synchronized void sampleLoaded(long timeUs) {
            bufferedUs = Math.max(bufferedUs, timeUs);
        }

        /** No extractor of the factory takes the input. */
        static final class UnrecognizedInputException extends IOException {
            UnrecognizedInputException(Uri uri) {
                super("None of the available extractors could read the stream: " + uri);
            }
        }

        /** One track of the media as the extractor writes it. */
        static final class Track implements TrackOutput {
            final Loader loader;
            final int id;
            final int type;
            MediaTrackGroup group;
            private byte[] pending = new byte[0];
            private int pendingLength;
            private final ArrayList sampleTimesUs = new ArrayList();
            private final ArrayList samples = new ArrayList();
            private int decodedIndex = -1;
            private List decodedCues = Collections.emptyList();

            Track(Loader loader, int id, int type) {
                this.loader = loader;
                this.id = id;
                this.type = type;
            }

            @Override
            public void format(Format format) {
                if (loader.trackId != null) {
                    PlaybackConfig builder = format.buildUpon();
                    builder.id = loader.trackId;
                    format = new Format(builder);
                }
                synchronized (loader) {
                    group = new MediaTrackGroup(loader.trackId != null ? loader.trackId : Integer.toString(id), type,
                            format);
                }
            }

            @Override
            public int readSampleData(InputStream2 input, int length, boolean allowEndOfInput) {
                if (type != 3) {
                    int read = input.read(loader.skipBuffer, 0, Math.min(length, loader.skipBuffer.length));
                    return read;
                }
                ensureCapacity(length);
                int read = input.read(pending, pendingLength, length);
                if (read > 0) {
                    pendingLength += read;
                }
                return read;
            }

            @Override
            public void sampleData(SampleBuffer data, int length, int part) {
                if (type != 3) {
                    data.skipBytes(length);
                    return;
                }
                ensureCapacity(length);
                data.readBytes(pending, pendingLength, length);
                pendingLength += length;
            }

            @Override
            public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoInfo2 cryptoData) {
                if (type == 3) {
                    int end = pendingLength - offset;
                    byte[] sample = Arrays.copyOfRange(pending, end - size, end);
                    System.arraycopy(pending, end, pending, 0, offset);
                    pendingLength = offset;
                    synchronized (loader) {
                        sampleTimesUs.add(timeUs);
                        samples.add(sample);
                    }
                } else {
                    loader.sampleLoaded(timeUs);
                }
            }

            private void ensureCapacity(int length) {
                if (pendingLength + length > pending.length) {
                    pending = Arrays.copyOf(pending, Math.max(pending.length * 2, pendingLength + length));
                }
            }

            /**
             * The cues of the last sample at or before positionUs, decoded with the subtitle
             * decoder for the track's format; a sample shows until the next one starts.
             */
            List cuesAt(long positionUs) {
                int index;
                byte[] sample;
                synchronized (loader) {
                    index = -1;
                    while (index + 1 < sampleTimesUs.size() && (Long) sampleTimesUs.get(index + 1) <= positionUs) {
                        index++;
                    }
                    sample = index == -1 ? null : (byte[]) samples.get(index);
                }
                if (index != decodedIndex) {
                    decodedIndex = index;
                    decodedCues = Collections.emptyList();
                    if (sample != null) {
                        try {
                            decodedCues = CUES_MIME_TYPE.equals(group.formats[0].sampleMimeType) ? decodeCues(sample)
                                    : FormatSupportProvider.DEFAULT.getDecoderSupport(group.formats[0])
                                    .decode(sample, 0, sample.length).getItemsAt(0);
                        } catch (AudioDecodeException e) {
                            // A sample that does not decode shows no cues.
                        }
                    }
                }
                return decodedCues;
            }

            /** The cues of a cue sample: a marshalled Bundle whose "c" holds the cue Bundles. */
            static List decodeCues(byte[] sample) {
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(sample, 0, sample.length);
                parcel.setDataPosition(0);
                Bundle bundle = parcel.readBundle(Bundle.class.getClassLoader());
                parcel.recycle();
                ArrayList cues = new ArrayList();
                for (Object cue : bundle.getParcelableArrayList("c")) {
                    cues.add(CUE_FROM_BUNDLE.apply(cue));
                }
                return cues;
            }
        }
    }
}
