package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Forwards player callbacks for one owner and track key into the engine. Subtitle bookkeeping
 * reacts only while the engine's current load session is the one captured here.
 */
public final class NativeVideoEventListener implements CallbackTarget {
    public final ExoEngine player;
    public final TrackKey trackKey;
    public final PlayerHandle owner;
    public final RequestTracker lastRecovery;

    public NativeVideoEventListener(ExoEngine player, TrackKey trackKey,
            PlayerHandle owner, RequestTracker lastRecovery) {
        this.player = player;
        this.trackKey = trackKey;
        this.owner = owner;
        this.lastRecovery = lastRecovery;
    }

    @Override
    public final void onCodecInitialized(PlayerError error) {
    }

    @Override
    public final void onFormatChanged(PlaybackFault exception) {
    }

    @Override
    public final void onLoadRequested(Context2 ctx, TrackFormat format, CacheKey2 decoderInfo) {
        ExoEngine engine = this.player;
        // A null decoderInfo records null for both the width flag and the name, not false or an
        // empty string.
        engine.playbackStatsCollector.recordValue(this.trackKey, "audio", format,
                decoderInfo != null ? Boolean.valueOf(decoderInfo.width != 0) : null,
                decoderInfo != null ? decoderInfo.name : null);
        engine.audioMime = format.mimeType;
        engine.selectedAudioIndex = format.trackIndex;
        // Runs after audioMime and selectedAudioIndex are stored, so the enhancer call sees the
        // new format fields.
        ExoEngine.enableLoudnessEnhancer(engine);
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onDrmKeysLoaded(SourceDescriptor source, DrmState eventTime) {
    }

    @Override
    public final void onDecoderInitialized(Context2 eventTime, String decoderName) {
        ExoEngine engine = this.player;
        engine.playbackStatsCollector.startSession(this.trackKey, "audio",
                decoderName);
    }

    @Override
    public final void onDecoderReleased(Context2 eventTime, String decoderName) {
        ExoEngine engine = this.player;
        engine.playbackStatsCollector.startSession(this.trackKey, "video",
                decoderName);
    }

    @Override
    public final void onDecoderInputFormat(Context2 eventTime, String decoderName,
            long reason) {
        ExoEngine engine = this.player;
        engine.audioDecoderName = decoderName;
        engine.playbackStatsCollector.recordResult(this.trackKey, "audio",
                decoderName, reason);
    }

    @Override
    public final void onLoadError(Context2 ctx, ItemInfo decoder, Response output, IOException position,
            boolean force) {
        RequestTracker tracker = this.lastRecovery;
        // The log line is written before the session check, so load errors from stale sessions are
        // still logged.
        LogEntry log = MediaUtils.createWithUrl("NativeVideoExoTracks");
        Long taskId = decoder.taskId;
        String redactUrl = LoggerFactory.redactUrl(decoder.dataSpec.uri.toString());
        String str;
        // Maps the numeric track type to a label. Values outside this list, including 0, print as
        // "unknown(n)"; for example 0 becomes "unknown(0)".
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
                str = MessageFormatter.wrapNumber(output.trackType, "unknown(", ")");
                break;
        }
        log.info(
                "mediaLoadError taskId=%s uri=%s trackType=%s positionMs=%s error=%s loadId=%s dataType=%s requestPosition=%s requestLength=%s bytesLoaded=%s durationMs=%s resolvedUri=%s responseHeaders={%s} wasCanceled=%s lastRecovery={%s}",
                taskId, redactUrl, str, ctx.positionMs, ExoEngine.formatExceptionChain(position),
                tracker.sequenceNumber, output.trackIndex, decoder.dataSpec.requestPosition,
                decoder.dataSpec.requestLength, decoder.bytesLoaded, decoder.durationMs,
                LoggerFactory.redactUrl(decoder.resolvedUri.toString()),
                LoggerFactory.summarizeCacheHeaders(decoder.responseHeaders), force,
                tracker.lastEvent);
        ExoEngine engine = this.player;
        // Stops if a newer load session replaced this listener's or the event is not for this
        // owner's item. This keeps late errors from touching current subtitle state.
        if (engine.currentLoadSession != this.lastRecovery
                || !ExoEngine.isSameMediaItem(engine, ctx, this.owner)) {
            return;
        }
        // Takes the first external subtitle whose URI equals the requested or resolved load URI.
        // With no match the error is not a subtitle load, and nothing more happens.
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
        if (subtitle == null) {
            return;
        }
        Uri logUri = Uri.parse(subtitle.uri);
        // Drops every earlier error entry for this subtitle id, so the map holds at most one entry
        // per id after the put below.
        Iterator entries = engine.externalSubtitles.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            if (Intrinsics.areEqual(entry.getValue(), subtitle.item.id)) {
                entries.remove();
            }
        }
        // Keyed by the exception instance and valued by the subtitle id.
        engine.externalSubtitles.put(position, subtitle.item.id);
        MediaUtils.createWithUrl("NativeVideoExoTracks").info(
                "external subtitle load error id=%s uri=%s error=%s",
                subtitle.item.id, LoggerFactory.redactUrl(logUri.toString()),
                position.getLocalizedMessage() != null ? position.getLocalizedMessage()
                        : position.getClass().getSimpleName());
        // The recovery task is posted only when force is true and runs later on the engine
        // handler. Otherwise the error is only recorded.
        if (force) {
            engine.handler.post(new SubtitleLoadErrorTask(engine,
                    this.owner, engine.mediaItem, position, subtitle));
        }
    }

    @Override
    public final void onPlayerError(ErrorInfo eventTime) {
    }

    @Override
    public final void onDroppedFrames(Context2 ctx, int newSession) {
        ExoEngine engine = this.player;
        // The same session id is a no-op, so the enhancer is not torn down and rebuilt needlessly.
        if (engine.audioSessionId == newSession) {
            return;
        }
        // The release must happen before the id changes so the old session's enhancer is dropped
        // before one is attached to the new id.
        engine.releaseLoudnessEnhancer();
        engine.audioSessionId = newSession;
        ExoEngine.enableLoudnessEnhancer(engine);
    }

    @Override
    public final void onPositionDiscontinuity(int oldPositionUs, long newPositionUs, Context2 reason) {
    }

    @Override
    public final void onMetadata(Context2 eventTime, Object metadata) {
        ExoEngine engine = this.player;
        PlaybackStatsCollector collector = engine.playbackStatsCollector;
        TrackKey key = this.trackKey;
        String sessionKey = CodecFormatter.sessionKey("video");
        ProgressReport report;
        // The report is built under the collector lock but dispatched after the lock is released.
        // Any missing tracking, entry, state or event leaves report null.
        synchronized (collector.lock) {
            boolean tracking = collector.isTracking(key);
            report = null;
            if (tracking) {
                SessionEntry entry = (SessionEntry) collector.sessions.get(sessionKey);
                if (entry != null) {
                    SessionState state = entry.current();
                    if (state != null) {
                        ProgressEvent event = PlaybackStatsCollector.buildProgressEvent(state, sessionKey, key);
                        if (event != null) {
                            report = collector.createReport(event, key);
                        }
                    }
                }
            }
        }
        if (report != null) {
            CodecFormatter.executor.execute(new DispatchTask(collector, 11, report));
        }
        // Runs whether or not a report was made. stallDetected set here later stops
        // onDecoderStalled from scheduling the 15 s delayed task.
        engine.stallDetected = true;
        ExoEngine.setBuffering(engine, this.owner);
        engine.handler.removeCallbacks(engine.recoveryRunnable);
        ExoEngine.onHardwareSucceeded(engine);
    }

    @Override
    public final void onLoadCompleted(Context2 ctx, ItemInfo decoder, Response output) {
        ExoEngine engine = this.player;
        // Same staleness guard as onLoadError.
        if (engine.currentLoadSession != this.lastRecovery
                || !ExoEngine.isSameMediaItem(engine, ctx, this.owner)) {
            return;
        }
        // A successful load of a matching subtitle clears any error recorded for its id.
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
        Iterator entries = engine.externalSubtitles.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            if (Intrinsics.areEqual(entry.getValue(), subtitle.item.id)) {
                entries.remove();
            }
        }
    }

    @Override
    public final void onUpstreamDiscarded(Context2 ctx, Response output) {
    }

    @Override
    public final void onLoadCanceled(Context2 ctx, TrackFormat decoder, CacheKey2 output) {
        ExoEngine engine = this.player;
        // Same recording as onLoadRequested, under "video"; a null output records null flag and
        // name.
        engine.playbackStatsCollector.recordValue(this.trackKey, "video", decoder,
                output != null ? Boolean.valueOf(output.width != 0) : null,
                output != null ? output.name : null);
    }

    @Override
    public final void onLoadStarted(Context2 ctx, ItemInfo decoder, Response output) {
        MediaUtils.createWithUrl("NativeVideoSeek").info(
                "mediaLoadCanceled loadId=%s taskId=%s requestPosition=%s bytesLoaded=%s durationMs=%s reason=%s lastRecovery={%s}",
                this.lastRecovery.sequenceNumber, decoder.taskId, decoder.dataSpec.requestPosition,
                decoder.bytesLoaded, decoder.durationMs, this.lastRecovery.reason,
                this.lastRecovery.lastEvent);
    }

    @Override
    public final void onDrmSessionError(Context2 eventTime, Exception error) {
        LoggerFactory
                .createWithUrl("NativeVideoExoTracks").error(
                        "%sCodecError eventPositionMs=%s details={%s} %s",
                        "video", ExoEngine.formatTimeMs(eventTime.positionMs),
                        ExoEngine.formatExceptionChain(error),
                        this.player.describePlayer(this.player.activePlayer));
        MediaUtils.createWithUrl("NativeVideoExoTracks").debug("videoCodecErrorStack", error);
    }

    @Override
    public final void onDecoderStalled(Context2 eventTime, String decoderName,
            long reason) {
        String str;
        ExoEngine engine = this.player;
        engine.videoDecoderName = decoderName;
        // Probes only while dvProbeActive is set and this listener's owner is still the active
        // player.
        if (engine.dvProbeActive
                && this.player.activePlayer == this.owner) {
            Object probeResult;
            try {
                // Any throwable while listing decoders counts as "not found" and skips the probe
                // log and scheduling.
                ArrayList decoders = DecoderCatalog.listDecoders(CodecSelector.DEFAULT);
                boolean found = false;
                if (!decoders.isEmpty()) {
                    int size = decoders.size();
                    for (int i = 0; i < size; i++) {
                        if (Intrinsics.areEqual(((DecoderInfo) decoders.get(i)).name, decoderName)) {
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
                ExoEngine probeEngine = this.player;
                PlayerHandle probePlayer = this.owner;
                // The earlier pending probe is cancelled first, so at most one delayed task is
                // queued. Nothing is queued once a stall was seen.
                probeEngine.cancelPendingProbe();
                if (!probeEngine.stallDetected) {
                    DelayedTask delayedTask = new DelayedTask(28, probeEngine,
                            probePlayer, false);
                    probeEngine.statsRunnable = delayedTask;
                    // Delay of 15000 ms, which is 15 seconds.
                    probeEngine.handler.postDelayed(delayedTask, 15000L);
                }
            }
        }
        // The attempt counts as succeeded unless the decoder is classified SOFTWARE. A
        // classification failure gives null, and null != SOFTWARE, so that also counts as success.
        if (this.player.hardwareRetryPending
                && this.player.hardwareState == HardwareState.IN_PROGRESS) {
            TrackFormat currentAudioFormat =
                    this.player.getCurrentAudioFormat();
            // The audio mime may be null when no audio format is current.
            String audioMime = currentAudioFormat != null ? currentAudioFormat.mimeType : null;
            Object classificationResult;
            try {
                classificationResult = CodecFormatter.classifyDecoderForType(decoderName, audioMime).classification;
            } catch (Throwable e) {
                classificationResult = new ResultFailure(e);
            }
            DecoderClassification classification = (DecoderClassification)
                    (classificationResult instanceof ResultFailure ? null : classificationResult);
            if ((classification != null ? classification.level : null) != CodecSupportLevel.SOFTWARE) {
                this.player.hardwareRetryPending = false;
                this.player.hardwareState = HardwareState.SUCCEEDED;
                this.player.lastErrorMessage = decoderName;
                PlayerEventSink playerEventSink = this.player.listener;
                if (playerEventSink != null) {
                    playerEventSink.onEvent(new HardwareDecodeAttemptChangedEvent(
                            HardwareState.SUCCEEDED, decoderName));
                }
            }
        }
        // The fallback message is logged once and then cleared. The wording depends on whether the
        // active decoder name has the "ffmpeg" prefix.
        String fallbackReason = this.player.fallbackDecoderName;
        if (fallbackReason != null) {
            if (StringPrefixUtils.startsWithOptionalCase(decoderName, "ffmpeg", true)) {
                str = "FFmpeg software decoding is active because %s. Decoder: %s.";
            } else {
                str = "FFmpeg fallback was requested because %s, but decoder %s is active.";
            }
            String format = str;
            MediaUtils.createWithUrl("NativeVideoExoTracks").info(format, fallbackReason, decoderName);
            this.player.fallbackDecoderName = null;
        }
        this.player.playbackStatsCollector.recordResult(this.trackKey, "video", decoderName, reason);
    }
}
