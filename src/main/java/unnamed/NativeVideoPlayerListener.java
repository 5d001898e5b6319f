/*
 * Adapts engine-player callbacks for one NativeVideoPlayer and one load session. It refreshes the
 * player's video state, schedules stats posts and forwards events to the optional player.listener.
 * Most work goes through shared fields on `player`: its handler, the recovery and position
 * runnables, current load session, decoder names and fallback flags. Callbacks that care about
 * staleness compare their own session with player.currentLoadSession and stop on a mismatch.
 * onPlayerError tries a fixed chain of recoveries, in this order: Dolby Vision fallback, subtitle
 * decoder handling, a one-time retry, a hardware-attempt handler, FFmpeg video fallback and FFmpeg
 * audio fallback. Only when none takes over does it classify the error and report it.
 */
package unnamed;

import android.os.Handler;

import io.github.anilbeesetti.nextlib.media3ext.ffdecoder.FfmpegLibrary;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class NativeVideoPlayerListener implements PlayerListener {
    /**
     * The NativeVideoPlayer whose state these callbacks update, and whose handler runs the
     * deferred recovery work.
     */
    public final NativeVideoPlayer player;
    /**
     * The engine instance this listener was registered on. onPlayerError compares it with
     * player.player so that errors from a replaced engine are ignored.
     */
    public final EnginePlayer exoPlayer;
    /**
     * Load session captured when this listener was created. Callbacks compare it by identity with
     * player.currentLoadSession, so events from an older load do nothing.
     */
    public final RequestTracker session;
    /**
     * Bitrate meter that onPlayWhenReadyChanged resets. Its clock supplies the timestamp stored in
     * lastUpdateNanos.
     */
    public final BitrateMeter positionClock;

    public NativeVideoPlayerListener(NativeVideoPlayer player, EnginePlayer exoPlayer, RequestTracker session, BitrateMeter positionClock) {
        this.player = player;
        this.exoPlayer = exoPlayer;
        this.session = session;
        this.positionClock = positionClock;
    }

    /**
     * Callbacks this listener does not use are left with empty bodies.
     */
    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
    }

    @Override
    public final void onAvailableCommandsChanged(int i, boolean b) {
    }

    @Override
    public final void onCueListChanged(List cueGroup) {
    }

    @Override
    public final void onCues(PolicyConfig cuesWithTiming) {
    }

    @Override
    public final void onDeviceInfoChanged(VideoSize deviceInfo) {
    }

    @Override
    public final void onIsPlayingChanged(boolean b) {
        // Play/pause transitions only change what the video surface state should show, so the
        // player re-reads it from the engine.
        player.applyEngineVideoState(exoPlayer);
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        // The listener is optional. With none attached, the event is dropped, but the stats post
        // is still scheduled.
        PlayerEventListener listener = player.listener;
        if (listener != null) {
            listener.onEvent(new LoadingChanged(isLoading));
        }

        player.scheduleStatsPost();
    }

    @Override
    public final void onMediaItemTransition(PlaybackItem mediaItem, int reason) {
        player.scheduleStatsPost();
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata metadata) {
    }

    @Override
    public final void onMetadata(PlayerError metadata) {
    }

    @Override
    public final void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
        // A play/pause change for a session that is no longer current must not touch the meter or
        // the resume logic.
        RequestTracker currentSession = player.currentLoadSession;
        if (currentSession != this.session) {
            return;
        }

        // Restarts bitrate measurement from this moment. Pending and total byte counts drop to
        // zero, the last-update time becomes now, and the player's reported rate becomes 0 until
        // new bytes arrive.
        long now = ((Number) positionClock.clock.create()).longValue();
        ((AtomicLong) positionClock.pendingBytes).set(0L);
        positionClock.totalBytes = 0L;
        positionClock.lastUpdateNanos = now;
        player.bitrateBps = 0L;
        // On pause, resumeAfterRecovery runs only when session.pauseIfRequested() reports true.
        if (!playWhenReady) {
            if (session.pauseIfRequested()) {
                player.resumeAfterRecovery();
            }
        } else {
            boolean paused;
            // Clearing `resumed` and reading `paused` happen under the session's lock, so both
            // reflect the same moment for any other thread using that lock.
            synchronized (session) {
                session.resumed = false;
                paused = session.paused;
            }
            // A play request on a paused session is not handled inline. It is posted to the
            // player's handler as DispatchRunnable2 with code 18.
            if (paused) {
                player.handler.post(new DispatchRunnable2(player, session, exoPlayer, 18));
            }
        }

        String reasonName;
        // Turns the reason code into a name for the log line only. Values outside 1–6 are
        // formatted by MessageFormatter with an "UNKNOWN(" prefix and ")" suffix.
        switch (reason) {
            case 1:
                reasonName = "USER";
                break;
            case 2:
                reasonName = "AUDIO_FOCUS_LOSS";
                break;
            case 3:
                reasonName = "AUDIO_BECOMING_NOISY";
                break;
            case 4:
                reasonName = "REMOTE";
                break;
            case 5:
                reasonName = "END_OF_MEDIA_ITEM";
                break;
            case 6:
                reasonName = "SUPPRESSED_TOO_LONG";
                break;
            default:
                reasonName = MessageFormatter.format(reason, "UNKNOWN(", ")");
                break;
        }
        MediaUtils.createWithUrl("NativeVideoExoTracks").info("playbackIntentChanged state=%s reason=%s positionMs=%s", playWhenReady ? "PLAY" : "PAUSE", reasonName, exoPlayer.getPosition());
        player.applyEngineVideoState(exoPlayer);
        player.scheduleStatsPost();
    }

    @Override
    public final void onPlaybackErrorChanged(ExoPlaybackException error) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Field `a` holds the playback speed. It is logged and forwarded unchanged in a
        // PlaybackRateEvent.
        float speed = playbackParameters.a;
        MediaUtils.createWithUrl("NativeVideoExoTracks").info("playbackRateChanged speed=%s", speed);
        PlayerEventListener listener = player.listener;
        if (listener != null) {
            listener.onEvent(new PlaybackRateEvent(speed));
        }

        player.scheduleStatsPost();
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Cached in locals because several branches below cancel or re-post the same recovery
        // runnable on the same handler.
        Runnable recoveryRunnable = player.recoveryRunnable;
        Handler handler = player.handler;
        MediaUtils.createWithUrl("NativeVideoExoTracks").info("playbackStateChanged state=%s positionMs=%s bufferedMs=%s", NativeVideoPlayer.playbackStateName(playbackState), exoPlayer.getPosition(), exoPlayer.getBufferedMs());
        player.applyEngineVideoState(exoPlayer);
        // State 3 counts as a hardware success before any branch-specific work runs.
        if (playbackState == 3) {
            NativeVideoPlayer.onHardwareSucceeded(player);
        }

        // States 1 and 2 only schedule a stats post. State 3 and state 4 have their own branches.
        // Any other value returns without scheduling stats.
        if (playbackState != 1 && playbackState != 2) {
            switch (playbackState) {
                case 3:
                    // Re-arms the recovery runnable 8000 ms ahead. It is removed first, so at most
                    // one copy is pending. It is skipped once stallDetected is set, which
                    // onRenderedFirstFrame does, or while a quality switch is in progress.
                    if (!player.stallDetected && !player.switchingQuality) {
                        handler.removeCallbacks(recoveryRunnable);
                        handler.postDelayed(recoveryRunnable, 8000L);
                    }

                    // subtitleAutoSelect doubles as a once-only guard. ReadyEvent, carrying
                    // duration and current tracks, is sent only while it is false, and setting it
                    // here stops repeats on later ready transitions.
                    if (!player.subtitleAutoSelect) {
                        player.subtitleAutoSelect = true;
                        PlayerEventListener readyListener = player.listener;
                        if (readyListener != null) {
                            readyListener.onEvent(new ReadyEvent(player.getDurationMs(), exoPlayer.currentTracks()));
                        }
                    }

                    player.scheduleStatsPost();
                    break;
                case 4:
                    // Once playback has ended, neither the recovery watchdog nor position updates
                    // should fire, so both runnables are cancelled before EndedEvent is sent.
                    handler.removeCallbacks(recoveryRunnable);
                    handler.removeCallbacks(player.positionRunnable);
                    PlayerEventListener endedListener = player.listener;
                    if (endedListener != null) {
                        endedListener.onEvent(new EndedEvent(player.getDurationMs()));
                    }

                    // The ended state updates stats at once rather than scheduling a post, so the
                    // final numbers are recorded together with the end event.
                    NativeVideoPlayer.updateStats(player, exoPlayer);
                    break;
                default:
                    return;
            }
        } else {
            player.scheduleStatsPost();
        }

    }

    @Override
    public final void onPlayerError(ExoPlaybackException error) {
        ErrorKind resourceUnavailable = ErrorKind.RESOURCE_UNAVAILABLE;
        // Ignores the error when it comes from an engine other than the player's current one, or
        // when it is not the same object the engine currently reports as its error.
        if (player.player != exoPlayer || exoPlayer.getPlaybackError() != error) {
            return;
        }

        RequestTracker currentSession = player.currentLoadSession;
        // Errors for an old session, or a session that has already signalled pause, are not
        // processed.
        if (currentSession != this.session || this.session.pauseSignaled) {
            return;
        }

        // Stops the recovery watchdog and position updates first, so neither runs while a recovery
        // path below is starting.
        player.handler.removeCallbacks(player.recoveryRunnable);
        player.handler.removeCallbacks(player.positionRunnable);
        String codeName = error.b();
        String message = error.getLocalizedMessage();
        // A null localized message falls back to the exception's simple class name, so the log
        // always has some text.
        if (message == null) {
            message = error.getClass().getSimpleName();
        }
        boolean isExoError = error instanceof ExoPlaybackException;
        ExoPlaybackException err = isExoError ? error : null;
        String details;
        if (err == null) {
            details = "type=".concat(error.getClass().getSimpleName());
        } else {
            // Maps the error type to a name for the log. Values outside 0–3 use the same UNKNOWN(
            // ... ) formatting as the play-intent reasons.
            int type = err.l;
            String errorTypeText;
            switch (type) {
                case 0:
                    errorTypeText = "SOURCE";
                    break;
                case 1:
                    errorTypeText = "RENDERER";
                    break;
                case 2:
                    errorTypeText = "UNEXPECTED";
                    break;
                case 3:
                    errorTypeText = "REMOTE";
                    break;
                default:
                    errorTypeText = MessageFormatter.format(type, "UNKNOWN(", ")");
                    break;
            }

            String rendererName = err.m == null ? "<none>" : err.m;
            int rendererIndex = err.n;
            String rendererSupport = NativeVideoPlayer.formatSupportName(err.p);
            String rendererFormat = NativeVideoPlayer.describeFormat(err.o);
            details = ObjectUtil.appendAndBuild(StringPadder.builderOf("type=", errorTypeText, " rendererName=", rendererName, " rendererIndex=").append(rendererIndex).append(" rendererSupport=").append(rendererSupport).append(" rendererFormat={"), rendererFormat, "}");
        }

        // Joins type details with the formatted cause chain, then logs them with player, source,
        // session and decoder context before any recovery is tried.
        String formattedDetails = details + " causes=" + NativeVideoPlayer.formatExceptionChain(error);
        String playerInfo = player.describePlayer(exoPlayer);
        String sourceInfo = MediaUtils.describeSource(player.mediaRequest);
        Long loadId = this.session.sequenceNumber;
        String lastRecovery = this.session.lastEvent;
        Long bitrateBps = player.bitrateBps;
        MediaUtils.createWithUrl("NativeVideoSeek").error("enginePlayerError code=%s message=%s details={%s} %s %s loadId=%s lastRecovery={%s} networkBytesPerSecond=%s videoDecoder=%s audioDecoder=%s", codeName, message, formattedDetails, playerInfo, sourceInfo, loadId, lastRecovery, bitrateBps, player.videoDecoderName, player.audioDecoderName);
        MediaUtils.createWithUrl("NativeVideoSeek").debug("enginePlayerErrorStack", error);
        // A renderer video error on a Dolby Vision format first tries the Dolby Vision fallback.
        // If that returns true, the error is considered handled.
        if (player.isRendererVideoError(error)) {
            ExoPlaybackException exoError = isExoError ? error : null;
            if (exoError != null) {
                Format errorFormat = exoError.o;
                if (errorFormat != null && DolbyVisionUtil.isDolbyVisionCodec(errorFormat) && NativeVideoPlayer.tryDolbyVisionFallback(player, exoPlayer, error.b())) {
                    return;
                }
            }
        }

        // Buffering is cleared before the remaining paths, so it is also cleared when the error is
        // finally reported.
        player.setBuffering(false);
        // Builds a lazy sequence starting from the error, maps each element through PlayerLambda
        // and takes the first element the filter keeps as a subtitle decoder name. When one is
        // found and handleSubtitleError accepts it, nothing else runs.
        ElementSequence causeSequence = CollectionSequences.generateSequence(error, new JoinFormatter(19));
        PlayerLambda mapper = new PlayerLambda(10, player);
        DerivedSequence mappedCauses = new DerivedSequence(causeSequence, 3, mapper);
        String subtitleDecoderName = (String) CollectionSequences.firstOrNull(new FilteredSequence(mappedCauses, false, new JoinFormatter(26)));
        if (subtitleDecoderName != null && NativeVideoPlayer.handleSubtitleError(player, subtitleDecoderName, error)) {
            return;
        }

        // Code 5002, logged as an audio track write failure, gets one retry on the same engine
        // through DispatchRunnable3. hasPendingSeek is set first, so a second 5002 skips this
        // branch.
        if (!player.hasPendingSeek && error.j == 5002) {
            player.hasPendingSeek = true;
            MediaUtils.createWithUrl("NativeVideoExoTracks").info("retrying playback with current ExoPlayer after audio track write failure code=%s positionMs=%s", error.b(), exoPlayer.getPosition());
            player.handler.post(new DispatchRunnable3(player, 13, exoPlayer));
            return;
        }

        boolean handled;
        // This branch runs only while a hardware retry or hardware attempt is pending and the
        // error is a renderer video error. Otherwise handled stays false.
        if (!player.hardwareRetryPending && !player.hardwareAttemptPending || !player.isRendererVideoError(error)) {
            handled = false;
        } else {
            ExoPlaybackException rendererError = isExoError ? error : null;
            Format failingFormat;
            // Uses the error's own format when present. Otherwise it falls back to the player's
            // current audio format.
            if (rendererError == null || (failingFormat = rendererError.o) == null) {
                failingFormat = player.getCurrentAudioFormat();
            }
            ElementSequence decoderCauses = CollectionSequences.generateSequence(error, new JoinFormatter(16));
            // The decoder name comes from the first MediaCodecDecoderException found from the
            // error with a named context. Otherwise it is the player's last known video decoder
            // name.
            MediaCodecDecoderException decoderInfo = (MediaCodecDecoderException) CollectionSequences.firstOrNull(new FilteredSequence(decoderCauses, true, TypeFilters.DECODER_INFO));
            String decoderName;
            if (decoderInfo == null || decoderInfo.errorContext == null || (decoderName = decoderInfo.errorContext.name) == null) {
                decoderName = player.videoDecoderName;
            }

            // Builds a message such as "code=X, decoder=Y, msg". The decoder and message parts are
            // added only when they are non-blank.
            StringBuilder builder = new StringBuilder("code=");
            builder.append(error.b());
            if (decoderName != null && !StringUtils.isBlank(decoderName)) {
                builder.append(", decoder=");
                builder.append(decoderName);
            }

            String localizedMessage = error.getLocalizedMessage();
            if (localizedMessage != null && !StringUtils.isBlank(localizedMessage)) {
                builder.append(", ");
                builder.append(localizedMessage);
            }

            String failureMessage = builder.toString();
            // The current hardwareAttemptToken is passed along, so onHardwareAttemptFailed can
            // decide whether this failure belongs to the attempt it is tracking.
            handled = player.onHardwareAttemptFailed(player.hardwareAttemptToken, exoPlayer, failingFormat, decoderName, failureMessage);
        }

        if (handled) {
            return;
        }

        // Failure reason used by the audio fallback for any qualifying code other than 4001.
        String failureReason = "decoder-failed";
        // Switch video decoding to FFmpeg when a MediaCodec AVC/HEVC decoder fails.
        boolean videoFallbackStarted = false;
        ExoPlaybackException videoError = isExoError ? error : null;
        if (videoError != null) {
            String rendererName = videoError.m;
            Format format = videoError.o;
            if (format != null) {
                String mimeType = format.sampleMimeType;
                // The video fallback is considered only when the failing format has no colorInfo.
                if (format.colorInfo == null) {
                    ElementSequence videoCauses = CollectionSequences.generateSequence(error, new JoinFormatter(15));
                    MediaCodecDecoderException decoderInfo = (MediaCodecDecoderException) CollectionSequences.firstOrNull(new FilteredSequence(videoCauses, true, TypeFilters.VIDEO_DECODER_INFO));
                    int errorCode = error.j;
                    int roleFlags = format.roleFlags;
                    boolean alreadySoftware = player.videoSoftwareFallback;
                    // Every condition must hold: no earlier video software fallback, code 4001 or
                    // 4003, a MediaCodec video renderer (by name or by a decoder exception in the
                    // causes), avc or hevc mime type, and roleFlags of 0.
                    boolean decoderFailure = errorCode == 4001 || errorCode == 4003;
                    boolean mediaCodecRenderer = Intrinsics.areEqual(rendererName, "MediaCodecVideoRenderer") || decoderInfo != null;
                    boolean avcOrHevc = Intrinsics.areEqual(mimeType, "video/avc") || Intrinsics.areEqual(mimeType, "video/hevc");
                    if (!alreadySoftware && decoderFailure && mediaCodecRenderer && avcOrHevc && roleFlags == 0) {
                        String decoderName;
                        if (decoderInfo == null || decoderInfo.errorContext == null || (decoderName = decoderInfo.errorContext.name) == null) {
                            decoderName = player.videoDecoderName;
                        }
                        String reason = "the MediaCodec renderer " + (rendererName == null ? "<unknown>" : rendererName)
                                + " failed with " + error.b();
                        if (!player.videoSoftwareFallback && mimeType != null) {
                            // FfmpegLibrary.e decides whether FFmpeg can decode this mime type. If
                            // it cannot, the failure is logged and the error continues to the
                            // audio check and the final report.
                            if (!FfmpegLibrary.e(mimeType)) {
                                MediaUtils.createWithUrl("NativeVideoExoTracks").info("The system video decoder failed, but FFmpeg does not support %s, so software decoding cannot be used.", mimeType);
                            } else {
                                PlaybackSource request = player.mediaRequest;
                                if (request != null) {
                                    long positionMs = exoPlayer.getPosition();
                                    // A negative engine position is clamped to 0, so the rebuild
                                    // never starts before the media begins.
                                    long resumePosition = positionMs < 0L ? 0L : positionMs;
                                    boolean playWhenReady = exoPlayer.getPlayWhenReady();
                                    float speed = exoPlayer.getPlaybackParams().a;
                                    // Snapshots the requested quality, quality lock, audio id and
                                    // subtitle choice, so the rebuilt player can restore the
                                    // user's selections.
                                    PlayerRestoreState requestedState = new PlayerRestoreState(player.requestedVideoQualityId, player.qualityLocked, player.requestedAudioId, player.subtitleSelection, player.subtitleAutoSelect);
                                    player.recordFailedDecoder(decoderName, format);
                                    // Setting videoSoftwareFallback before posting makes this
                                    // fallback happen at most once, because later errors fail the
                                    // alreadySoftware check.
                                    player.videoSoftwareFallback = true;
                                    // The reason string embeds error.b(). If that text contains
                                    // ERROR_CODE_DECODER_INIT_FAILED, the stored reason is
                                    // "decoder-init-failed"; otherwise it is "decoder-failed".
                                    player.videoFailureReason = StringUtils.contains(reason, "ERROR_CODE_DECODER_INIT_FAILED", false)
                                            ? "decoder-init-failed" : "decoder-failed";
                                    player.videoFailureMessage = reason;
                                    String codecs = format.codecs;
                                    MediaUtils.createWithUrl("NativeVideoExoTracks").info("Switching from MediaCodec to FFmpeg software decoding because %s. Codec: %s.", reason, codecs == null ? "<none>" : codecs);
                                    // The rebuild is posted to the handler as TrackRebuildTask
                                    // mode 2 rather than run inside this callback. The error path
                                    // then returns.
                                    player.handler.post(new TrackRebuildTask(player, exoPlayer, request, resumePosition, playWhenReady, speed, requestedState, 2));
                                    videoFallbackStarted = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        if (videoFallbackStarted) {
            return;
        }

        // Retry with the FFmpeg audio renderer when a MediaCodec audio decoder fails.
        boolean audioFallbackStarted = false;
        ExoPlaybackException audioError = isExoError ? error : null;
        if (audioError != null) {
            String rendererName = audioError.m;
            Format format = audioError.o;
            int errorCode = error.j;
            String mimeType = format != null ? format.sampleMimeType : null;
            int roleFlags = format != null ? format.roleFlags : 0;
            boolean alreadySoftware = player.fallbackSoftwareOnly;
            // Audio fallback needs all of these: a mime type, no earlier audio software fallback,
            // code 4001 or 4003, the renderer named MediaCodecAudioRenderer, an audio mime type
            // and roleFlags of 0.
            if (mimeType != null && !alreadySoftware && (errorCode == 4001 || errorCode == 4003)
                    && Intrinsics.areEqual(rendererName, "MediaCodecAudioRenderer") && MimeTypes.isAudio(mimeType) && roleFlags == 0 && format != null) {
                String targetMime = format.sampleMimeType;
                if (targetMime != null) {
                    if (!FfmpegLibrary.e(targetMime)) {
                        MediaUtils.createWithUrl("NativeVideoExoTracks").info("FFmpeg audio fallback unavailable mime=%s", targetMime);
                    } else {
                        PlaybackSource request = player.mediaRequest;
                        if (request != null) {
                            long positionMs = exoPlayer.getPosition();
                            if (positionMs < 0L) {
                                positionMs = 0L;
                            }
                            boolean playWhenReady = exoPlayer.getPlayWhenReady();
                            float speed = exoPlayer.getPlaybackParams().a;
                            PlayerRestoreState requestedState = new PlayerRestoreState(player.requestedVideoQualityId, player.qualityLocked, player.requestedAudioId, player.subtitleSelection, player.subtitleAutoSelect);
                            // fallbackSoftwareOnly makes the audio fallback a one-time step. Code
                            // 4001 records "decoder-init-failed"; 4003 records "decoder-failed".
                            player.fallbackSoftwareOnly = true;
                            player.failureMessage = error.j == 4001 ? "decoder-init-failed" : failureReason;
                            String codecs = format.codecs;
                            MediaUtils.createWithUrl("NativeVideoExoTracks").info("retrying playback with FFmpeg audio renderer code=%s renderer=%s mime=%s codecs=%s positionMs=%s", error.b(), rendererName == null ? "<none>" : rendererName, targetMime, codecs != null ? codecs : "<none>", positionMs);
                            // Same resume state as the video fallback, at the clamped position,
                            // but posted as TrackRebuildTask mode 0.
                            player.handler.post(new TrackRebuildTask(player, exoPlayer, request, positionMs, playWhenReady, speed, requestedState, 0));
                            audioFallbackStarted = true;
                        }
                    }
                }
            }
        }

        if (audioFallbackStarted) {
            return;
        }

        // Reached only when no recovery took over. Classification runs only when a listener exists
        // to receive the PlaybackErrorEvent.
        PlayerEventListener listener = player.listener;
        if (listener != null) {
            int errorCode = error.j;
            ErrorKind errorKind;
            if (errorCode == 3003) {
                errorKind = ErrorKind.UNSUPPORTED_FORMAT;
            } else {
                ArrayList causes = new ArrayList<>();
                // Walks getCause() into a list. The LinkedHashSet stops the walk when a cause
                // repeats, so a cyclic cause chain cannot loop forever.
                Set seen = new LinkedHashSet<>();
                for (Throwable cause = error; cause != null && seen.add(cause); cause = cause.getCause()) {
                    causes.add(cause);
                }

                ArrayList httpErrors = new ArrayList<>();
                Iterator causeIterator = causes.iterator();
                while (causeIterator.hasNext()) {
                    Object cause = causeIterator.next();
                    if (cause instanceof HttpStatusException) {
                        httpErrors.add(cause);
                    }
                }

                // Only the first HttpStatusException in the chain counts. Status 404 or 410 means
                // the resource is unavailable, and this check comes before any network check.
                HttpStatusException firstHttpStatus = (HttpStatusException) CollectionUtils.firstOrNull(httpErrors);
                Integer statusCode = firstHttpStatus != null ? firstHttpStatus.statusCode : null;
                if (statusCode != null && (statusCode.intValue() == 404 || statusCode.intValue() == 410)) {
                    errorKind = resourceUnavailable;
                } else if (errorCode == 2005) {
                    errorKind = resourceUnavailable;
                } else {
                    boolean fileMissing = false;
                    for (Object cause : causes) {
                        if ((Throwable) cause instanceof FileNotFoundException) {
                            fileMissing = true;
                            break;
                        }
                    }

                    if (fileMissing) {
                        errorKind = resourceUnavailable;
                    } else if (errorCode == 2001 || errorCode == 2002) {
                        errorKind = ErrorKind.NETWORK;
                    } else {
                        boolean networkFailure = false;
                        for (Object cause : causes) {
                            Throwable t = (Throwable) cause;
                            // Any of these socket-level exceptions anywhere in the chain marks a
                            // network failure, even when the error code did not.
                            if (t instanceof UnknownHostException || t instanceof ConnectException || t instanceof NoRouteToHostException || t instanceof SocketTimeoutException || t instanceof SocketException) {
                                networkFailure = true;
                                break;
                            }
                        }

                        errorKind = networkFailure ? ErrorKind.NETWORK : ErrorKind.OTHER;
                    }
                }
            }

            String errorMessage = error.getLocalizedMessage();
            // A null localized message is reported as "playback error".
            if (errorMessage == null) {
                errorMessage = "playback error";
            }

            listener.onEvent(new PlaybackErrorEvent(errorKind, errorMessage));
        }
    }

    @Override
    public final void onPlayerEvents(EventFlags events) {
    }

    @Override
    public final void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
        // Position jumps change the reported position, so stats are re-posted.
        player.scheduleStatsPost();
    }

    @Override
    public final void onRenderedFirstFrame() {
        // Setting stallDetected stops the state-3 branch from re-arming the recovery runnable. The
        // pending one is removed below.
        player.stallDetected = true;
        NativeVideoPlayer.onRenderedFirstFrame(player, exoPlayer);
        player.handler.removeCallbacks(player.recoveryRunnable);
        // Rendering a first frame also counts as a hardware success, just like reaching state 3.
        NativeVideoPlayer.onHardwareSucceeded(player);
        player.applyEngineVideoState(exoPlayer);
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onShuffleModeChanged(int shuffleModeEnabled) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean b) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        // Timeline changes can alter duration and position, so stats are re-posted.
        player.scheduleStatsPost();
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParams parameters) {
    }

    @Override
    public final void onTrackSelectionChanged(TrackSelectionInfo trackGroups) {
    }

    @Override
    public final void onTracksChanged(TrackSnapshot tracks) {
        ArrayList audioGroups = new ArrayList<>();
        // IndexedIterator pairs each group with its index in the full group list. The logged group
        // index therefore refers to all groups, not just the filtered ones.
        IndexedIterator groupIterator = new IndexedIterator(tracks.groups.iterator());
        while (groupIterator.source.hasNext()) {
            Object element = groupIterator.next();
            // Only groups of type 1 are kept. The log lines below label these as audio.
            if (((TrackGroupInfo) ((IndexedValue) element).value).group.type == 1) {
                audioGroups.add(element);
            }
        }

        String requestedId = player.requestedAudioId;
        MediaUtils.createWithUrl("NativeVideoExoTracks").info("audioTracksSnapshot reason=%s groupCount=%s audioGroupCount=%s requestedId=%s", "playerTracksChanged", tracks.groups.size(), audioGroups.size(), requestedId == null ? "<auto>" : requestedId);
        Iterator groupsIterator = audioGroups.iterator();

        while (groupsIterator.hasNext()) {
            IndexedValue indexedGroup = (IndexedValue) groupsIterator.next();
            int groupIndex = indexedGroup.index;
            TrackGroupInfo trackGroup = (TrackGroupInfo) indexedGroup.value;
            // Logs support, selection and format for every track index of each kept group.
            Iterator trackIterator = MediaUtils.until(0, trackGroup.length).iterator();

            while (trackIterator.hasNext()) {
                int trackIndex = ((RangeIterator) trackIterator).nextInt();
                Format trackFormat = trackGroup.getFormat(trackIndex);
                MediaUtils.createWithUrl("NativeVideoExoTracks").info("audioTrackSnapshot reason=%s group=%s track=%s groupId=%s groupSupported=%s trackSupport=%s selected=%s format={%s}", "playerTracksChanged", groupIndex, trackIndex, trackGroup.group.id, Boolean.valueOf(trackGroup.isSupported()), NativeVideoPlayer.formatSupportName(trackGroup.supportFlags[trackIndex]), Boolean.valueOf(trackGroup.selectedFlags[trackIndex]), NativeVideoPlayer.describeFormat(trackFormat));
            }
        }

        // Track state is applied to the player before the summary. The requested id is then read
        // again, so the log shows its value after the update.
        this.player.updateTrackSnapshot(tracks);
        String appliedRequestedId = this.player.requestedAudioId;
        AudioTrackInfo selectedTrack = this.player.getSelectedAudioTrack();
        String selectedId;
        if (selectedTrack == null || (selectedId = selectedTrack.stableId) == null) {
            selectedId = "<none>";
        }
        MediaUtils.createWithUrl("NativeVideoExoTracks").info("audioSelectionState reason=%s requestedId=%s selectedId=%s availableIds=%s", "playerTracksChangedAfterApply", appliedRequestedId != null ? appliedRequestedId : "<auto>", selectedId, CollectionUtils.joinToString(this.player.audioTracks, null, new JoinFormatter(12), 25));
        // After the new tracks are applied, the video state is refreshed and stats are re-posted,
        // just as other state changes do.
        player.applyEngineVideoState(exoPlayer);
        player.scheduleStatsPost();
    }

    @Override
    public final void onVideoSizeChanged(int width, int height) {
    }
}
