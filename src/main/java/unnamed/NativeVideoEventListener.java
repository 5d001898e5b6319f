/*
 * Turns media, decoder and load callbacks for one player into updates on the shared
 * NativeVideoPlayer and entries in its playbackStatsCollector, keyed by trackKey. Load callbacks
 * act only while this listener's lastRecovery is still the engine's current load session and the
 * event belongs to owner's media item, so callbacks from a replaced session are logged but
 * ignored. Subtitle loads are matched to external subtitles by URI, with failures kept in
 * externalSubtitles and cleared again on a later completed load. Decoder callbacks track decoder
 * names, the Dolby Vision probe, the hardware retry state and any pending FFmpeg fallback notice.
 * Several callbacks are deliberately empty.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class NativeVideoEventListener implements MediaEventListener {
    public final NativeVideoPlayer player;
    /**
     * Key passed to every collector call so stats land on this player's record.
     */
    public final RequestContext trackKey;
    /**
     * Compared by reference with the engine's current player to tell whether events still belong
     * to it.
     */
    public final EnginePlayer owner;
    /**
     * Compared by reference with the engine's currentLoadSession and quoted in load logs.
     */
    public final RequestTracker lastRecovery;

    public NativeVideoEventListener(NativeVideoPlayer player, RequestContext trackKey,
            EnginePlayer owner, RequestTracker lastRecovery) {
        this.player = player;
        this.trackKey = trackKey;
        this.owner = owner;
        this.lastRecovery = lastRecovery;
    }

    @Override
    public final void onCodecInitialized(VideoSize error) {
    }

    @Override
    public final void onFormatChanged(ExoPlaybackException exception) {
    }

    @Override
    public final void onLoadRequested(EventSource ctx, Format format, CacheKey2 decoderInfo) {
        NativeVideoPlayer engine = this.player;
        // A null decoderInfo records null for both the width flag and the name; otherwise the flag
        // is true when width is non-zero.
        engine.playbackStatsCollector.recordValue(this.trackKey, "audio", format,
                decoderInfo != null ? Boolean.valueOf(decoderInfo.width != 0) : null,
                decoderInfo != null ? decoderInfo.name : null);
        // The format's mime and channel count are stored before the loudness enhancer is enabled.
        engine.audioMime = format.sampleMimeType;
        engine.selectedAudioIndex = format.channelCount;
        NativeVideoPlayer.enableLoudnessEnhancer(engine);
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onDrmKeysLoaded(SettingsCallback source, ConnectionConfig eventTime) {
    }

    @Override
    public final void onDecoderInitialized(EventSource eventTime, String decoderName) {
        NativeVideoPlayer engine = this.player;
        // Opens the audio stats session under the decoder's name.
        engine.playbackStatsCollector.startSession(this.trackKey, "audio",
                decoderName);
    }

    @Override
    public final void onDecoderReleased(EventSource eventTime, String decoderName) {
        NativeVideoPlayer engine = this.player;
        // Opens a video stats session under the decoder's name.
        engine.playbackStatsCollector.startSession(this.trackKey, "video",
                decoderName);
    }

    @Override
    public final void onDecoderInputFormat(EventSource eventTime, String decoderName,
            long reason) {
        NativeVideoPlayer engine = this.player;
        // The audio decoder name is kept on the engine before the result is recorded.
        engine.audioDecoderName = decoderName;
        engine.playbackStatsCollector.recordResult(this.trackKey, "audio",
                decoderName, reason);
    }

    @Override
    public final void onLoadError(EventSource ctx, ItemInfo decoder, MediaLoadData output, IOException position,
            boolean force) {
        RequestTracker tracker = this.lastRecovery;
        // Every load error is logged before the session check, so errors from stale sessions still
        // appear in the log.
        LogEntry log = MediaUtils.createWithUrl("NativeVideoExoTracks");
        Long taskId = decoder.taskId;
        String redactUrl = MediaUtils.redactUrl(decoder.dataSpec.uri.toString());
        String str;
        // Maps the track type code to a readable name; any other code is wrapped between the
        // unknown( and ) pieces through MessageFormatter.
        switch (output.trackType) {
            case -2:
                str = "none";
                break;
            case -1:
                str = "unknown";
                break;
            case 1:
                str = "audio";
                break;
            case 2:
                str = "video";
                break;
            case 3:
                str = "text";
                break;
            case 4:
                str = "image";
                break;
            case 5:
                str = "metadata";
                break;
            case 6:
                str = "camera-motion";
                break;
            default:
                str = MessageFormatter.format(output.trackType, "unknown(", ")");
                break;
        }
        log.info(
                "mediaLoadError taskId=%s uri=%s trackType=%s positionMs=%s error=%s loadId=%s dataType=%s requestPosition=%s requestLength=%s bytesLoaded=%s durationMs=%s resolvedUri=%s responseHeaders={%s} wasCanceled=%s lastRecovery={%s}",
                taskId, redactUrl, str, ctx.positionMs, NativeVideoPlayer.formatExceptionChain(position),
                tracker.sequenceNumber, output.dataType, decoder.dataSpec.position,
                decoder.dataSpec.length, decoder.bytesLoaded, decoder.durationMs,
                MediaUtils.redactUrl(decoder.resolvedUri.toString()),
                MediaUtils.summarizeCacheHeaders(decoder.responseHeaders), force,
                tracker.lastEvent);
        NativeVideoPlayer engine = this.player;
        // Ignores the error unless this listener's session is still current and the event is for
        // owner's media item.
        if (engine.currentLoadSession != this.lastRecovery
                || !NativeVideoPlayer.isSameMediaItem(engine, ctx, this.owner)) {
            return;
        }
        // Picks the first external subtitle whose parsed URI equals the request URI or the
        // resolved URI; with several matches, iteration order of subtitleByLanguage decides.
        Iterator it = engine.subtitleByLanguage.values().iterator();
        ExternalSubtitle subtitle = null;
        while (it.hasNext()) {
            ExternalSubtitle candidate = (ExternalSubtitle) it.next();
            Uri parse = Uri.parse(candidate.uri);
            if (Intrinsics.areEqual(decoder.dataSpec.uri, parse)
                    || Intrinsics.areEqual(decoder.resolvedUri, parse)) {
                subtitle = candidate;
                break;
            }
        }
        // Load errors for anything other than an external subtitle stop here.
        if (subtitle == null) {
            return;
        }
        Uri logUri = Uri.parse(subtitle.uri);
        // Every existing entry for this subtitle id is removed so only the newest failure remains
        // mapped to it.
        Iterator entries = engine.externalSubtitles.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            if (Intrinsics.areEqual(entry.getValue(), subtitle.item.id)) {
                entries.remove();
            }
        }
        // The map is keyed by the exception itself, with the subtitle id as value.
        engine.externalSubtitles.put(position, subtitle.item.id);
        MediaUtils.createWithUrl("NativeVideoExoTracks").info(
                "external subtitle load error id=%s uri=%s error=%s",
                subtitle.item.id, MediaUtils.redactUrl(logUri.toString()),
                position.getLocalizedMessage() != null ? position.getLocalizedMessage()
                        : position.getClass().getSimpleName());
        // The error task is posted to the engine handler only when force is true.
        if (force) {
            engine.handler.post(new SubtitleLoadErrorTask(engine,
                    this.owner, engine.mediaRequest, position, subtitle));
        }
    }

    @Override
    public final void onPlayerError(ExoPlaybackException eventTime) {
    }

    @Override
    public final void onDroppedFrames(EventSource ctx, int newSession) {
        NativeVideoPlayer engine = this.player;
        // A repeated session id changes nothing; otherwise the old enhancer is released before the
        // new id is stored and a new enhancer is enabled for it.
        if (engine.audioSessionId == newSession) {
            return;
        }
        engine.releaseLoudnessEnhancer();
        engine.audioSessionId = newSession;
        NativeVideoPlayer.enableLoudnessEnhancer(engine);
    }

    @Override
    public final void onPositionDiscontinuity(int oldPositionUs, long newPositionUs, EventSource reason) {
    }

    @Override
    public final void onMetadata(EventSource eventTime, Object metadata) {
        NativeVideoPlayer engine = this.player;
        PlaybackLogger collector = engine.playbackStatsCollector;
        RequestContext key = this.trackKey;
        // The collector lock covers the current-key check and taking the pending video entry; each
        // step may yield null, which leaves report null and skips the dispatch.
        String sessionKey = CodecFormatter.normalizeName("video");
        DataSupplier report;
        synchronized (collector.host) {
            boolean tracking = collector.isCurrent(key);
            report = null;
            if (tracking) {
                EntryState entry = (EntryState) ((Map) collector.partner).get(sessionKey);
                if (entry != null) {
                    ResultEntry state = entry.takeEntry();
                    if (state != null) {
                        DecoderInfo event = PlaybackLogger.buildEntry(state, sessionKey, key);
                        if (event != null) {
                            report = collector.createEvent(event, key);
                        }
                    }
                }
            }
        }
        // The report is handed to the dispatch executor outside the lock.
        if (report != null) {
            CodecFormatter.dispatchExecutor.execute(new DispatchRunnable3(collector, 11, report));
        }
        // Marks a stall, applies owner's video state, cancels any pending recovery run and then
        // reports hardware success, in that order.
        engine.stallDetected = true;
        engine.applyEngineVideoState(this.owner);
        engine.handler.removeCallbacks(engine.recoveryRunnable);
        NativeVideoPlayer.onHardwareSucceeded(engine);
    }

    @Override
    public final void onLoadCompleted(EventSource ctx, ItemInfo decoder, MediaLoadData output) {
        NativeVideoPlayer engine = this.player;
        // Same session and media-item filter as load errors.
        if (engine.currentLoadSession != this.lastRecovery
                || !NativeVideoPlayer.isSameMediaItem(engine, ctx, this.owner)) {
            return;
        }
        Iterator it = engine.subtitleByLanguage.values().iterator();
        ExternalSubtitle subtitle = null;
        while (it.hasNext()) {
            ExternalSubtitle candidate = (ExternalSubtitle) it.next();
            if (Intrinsics.areEqual(decoder.dataSpec.uri, Uri.parse(candidate.uri))
                    || Intrinsics.areEqual(decoder.resolvedUri, Uri.parse(candidate.uri))) {
                subtitle = candidate;
                break;
            }
        }
        if (subtitle == null) {
            return;
        }
        // A completed subtitle load clears every recorded failure for that subtitle id.
        Iterator entries = engine.externalSubtitles.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            if (Intrinsics.areEqual(entry.getValue(), subtitle.item.id)) {
                entries.remove();
            }
        }
    }

    @Override
    public final void onUpstreamDiscarded(EventSource ctx, MediaLoadData output) {
    }

    @Override
    public final void onLoadCanceled(EventSource ctx, Format decoder, CacheKey2 output) {
        NativeVideoPlayer engine = this.player;
        // Records the video format; a null output gives null for both the width flag and the name.
        engine.playbackStatsCollector.recordValue(this.trackKey, "video", decoder,
                output != null ? Boolean.valueOf(output.width != 0) : null,
                output != null ? output.name : null);
    }

    @Override
    public final void onLoadStarted(EventSource ctx, ItemInfo decoder, MediaLoadData output) {
        // Only logs, with the current session's sequence number, reason and last event; no state
        // changes.
        MediaUtils.createWithUrl("NativeVideoSeek").info(
                "mediaLoadCanceled loadId=%s taskId=%s requestPosition=%s bytesLoaded=%s durationMs=%s reason=%s lastRecovery={%s}",
                this.lastRecovery.sequenceNumber, decoder.taskId, decoder.dataSpec.position,
                decoder.bytesLoaded, decoder.durationMs, this.lastRecovery.reason,
                this.lastRecovery.lastEvent);
    }

    @Override
    public final void onDrmSessionError(EventSource eventTime, Exception error) {
        MediaUtils
                .createWithUrl("NativeVideoExoTracks").error(
                        "%sCodecError eventPositionMs=%s details={%s} %s",
                        "video", NativeVideoPlayer.formatTimeMs(eventTime.positionMs),
                        NativeVideoPlayer.formatExceptionChain(error),
                        this.player.describePlayer(this.player.player));
        // The full stack goes to the debug log, separate from the one-line error summary.
        MediaUtils.createWithUrl("NativeVideoExoTracks").debug("videoCodecErrorStack", error);
    }

    @Override
    public final void onDecoderStalled(EventSource eventTime, String decoderName,
            long reason) {
        String str;
        NativeVideoPlayer engine = this.player;
        // The video decoder name is stored first, before the probe and hardware checks read state.
        engine.videoDecoderName = decoderName;
        // The probe check runs only while the probe is active and owner is still the engine's
        // player.
        if (engine.dvProbeActive
                && this.player.player == this.owner) {
            Object probeResult;
            try {
                // The probe counts as initialized when any listed decoder has exactly this name; a
                // lookup that throws becomes a ResultFailure and is treated as false.
                List decoders = CodecFormatter.getDecoderInfos();
                boolean found = false;
                if (!decoders.isEmpty()) {
                    int size = decoders.size();
                    for (int i = 0; i < size; i++) {
                        if (Intrinsics.areEqual(((FrameworkCodecDescriptor) decoders.get(i)).name, decoderName)) {
                            found = true;
                            break;
                        }
                    }
                }
                probeResult = found;
            } catch (Throwable e) {
                probeResult = new ResultFailure(e);
            }
            Boolean initialized = (Boolean) (probeResult instanceof ResultFailure ? Boolean.FALSE : probeResult);
            if (initialized) {
                MediaUtils.createWithUrl("NativeVideoExoTracks").info("DV P7 probe initialized decoder=%s", decoderName);
                NativeVideoPlayer probeEngine = this.player;
                EnginePlayer probePlayer = this.owner;
                // Any pending probe is cancelled; if no stall has been seen yet, a new check is
                // scheduled 15000 ms (15 s) later and kept in statsRunnable so it can be
                // cancelled.
                probeEngine.cancelPendingProbe();
                if (!probeEngine.stallDetected) {
                    DispatchRunnable delayedTask = new DispatchRunnable(28, probeEngine,
                            probePlayer, false);
                    probeEngine.statsRunnable = delayedTask;
                    probeEngine.handler.postDelayed(delayedTask, 15000L);
                }
            }
        }
        // Runs only during a pending hardware retry that is still IN_PROGRESS.
        if (this.player.hardwareRetryPending
                && this.player.hardwareState == HardwareAttemptState.IN_PROGRESS) {
            Format currentVideoFormat =
                    this.player.getCurrentVideoFormat();
            // The video mime may be null when no video format is current.
            String videoMime = currentVideoFormat != null ? currentVideoFormat.sampleMimeType : null;
            Object classificationResult;
            try {
                classificationResult = CodecFormatter.lookupDecoder(decoderName, videoMime).classification;
            } catch (Throwable e) {
                classificationResult = new ResultFailure(e);
            }
            // A failed lookup becomes null, and a null classification is not SOFTWARE, so it
            // counts as a hardware success just like a non-software decoder.
            DecoderClassification classification = (DecoderClassification)
                    (classificationResult instanceof ResultFailure ? null : classificationResult);
            if ((classification != null ? classification.level : null) != CodecSupportLevel.SOFTWARE) {
                // Clears the retry flag, marks SUCCEEDED, stores the decoder name in
                // lastErrorMessage and notifies the listener if one is set.
                this.player.hardwareRetryPending = false;
                this.player.hardwareState = HardwareAttemptState.SUCCEEDED;
                this.player.lastErrorMessage = decoderName;
                PlayerEventListener playerEventSink = this.player.listener;
                if (playerEventSink != null) {
                    playerEventSink.onEvent(new HardwareDecodeAttemptChangedEvent(
                            HardwareAttemptState.SUCCEEDED, decoderName));
                }
            }
        }
        // A pending fallback reason is logged once, with the message chosen by whether the decoder
        // name starts with ffmpeg, and then cleared.
        String fallbackReason = this.player.fallbackDecoderName;
        if (fallbackReason != null) {
            if (StringMatchUtil.startsWithOptionalCase(decoderName, "ffmpeg", true)) {
                str = "FFmpeg software decoding is active because %s. Decoder: %s.";
            } else {
                str = "FFmpeg fallback was requested because %s, but decoder %s is active.";
            }
            String format = str;
            MediaUtils.createWithUrl("NativeVideoExoTracks").info(format, fallbackReason, decoderName);
            this.player.fallbackDecoderName = null;
        }
        // The video decoder result is recorded on every call, whatever the branches above did.
        this.player.playbackStatsCollector.recordResult(this.trackKey, "video", decoderName, reason);
    }
}
