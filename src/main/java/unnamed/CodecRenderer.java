// Stand-in for media3's MediaCodecRenderer (the base of MediaCodecVideoRenderer and
// MediaCodecAudioRenderer), a renderer that plays a track on one of the device's decoders. A
// decoder's work is not rebuilt: the renderer opens the decoder the device lists for the format
// (android.media.MediaCodec), hands it an empty input buffer stamped with the clock's position at
// each step and passes on what comes out, so a decoder that does not start or that fails raises
// the renderer error media3 raises (4001, 4003). Nothing is decoded.
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.SystemClock;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A renderer of audio (trackType 1) or video (2) on the device's decoders; it takes a format
 * when selectDecoder finds a decoder for it. It reports through eventHandler to the player's
 * analytics listeners (Analytics.of(player)): the input format (DispatchRunnable2 kind 0 for
 * audio, its default kind for video), the decoder initialised (EventDispatch, events 1008 and
 * 1016), the video size (DispatchRunnable3 kind 24) and the decoder released (TaskRunnable2
 * kind 3 for audio, DispatchRunnable3's default kind for video). eventListener is the player's
 * PlayerHolder for video and the TypedDelegate wrapping it for audio.
 */
public abstract class CodecRenderer extends MediaRenderer {
    public final int trackType;
    public final Handler eventHandler;
    public final Object eventListener;
    /** The format being played, its decoder and the renderer's index among the player's. */
    public Format format;
    public MediaCodec codec;
    public String decoderName;
    public int index;
    private final MediaCodec.BufferInfo outputInfo = new MediaCodec.BufferInfo();

    protected CodecRenderer(int trackType, Handler eventHandler, Object eventListener) {
        this.trackType = trackType;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    /** The decoder it would play format on, or null when it may play it on none. */
    protected abstract MediaCodecInfo selectDecoder(Format format);

    /** The format the decoder is given for format; format itself unless a renderer rewrites it. */
    protected Format decoderInputFormat(Format format) {
        return format;
    }

    /** Takes what the decoder gave for the format being played; video has nothing to draw it on. */
    protected void processOutput(ByteBuffer output) throws ExoPlaybackException {
    }

    /** The renderer's name in its errors, as media3 names its codec renderers. */
    public String getName() {
        return trackType == 2 ? "MediaCodecVideoRenderer" : "MediaCodecAudioRenderer";
    }

    /** The player the renderer reports to. */
    public EnginePlayer player() {
        Object holder = trackType == 2 ? eventListener : ((TypedDelegate) eventListener).delegate;
        return ((PlayerHolder) holder).player;
    }

    @Override
    public int getTrackType() {
        return trackType;
    }

    @Override
    public int supportsFormat(Format format) {
        String mimeType = format.sampleMimeType;
        if (mimeType == null || (trackType == 2 ? !MimeTypes.isVideo(mimeType) : !MimeTypes.isAudio(mimeType))) {
            return 0;
        }
        return selectDecoder(format) != null ? 4 : 1;
    }

    /**
     * Reports format as the input format, then starts its decoder: error 4001 when there is none
     * or it does not start.
     */
    @Override
    public void enable(Format format, int index) throws ExoPlaybackException {
        this.format = format;
        this.index = index;
        if (trackType == 2) {
            eventHandler.post(new DispatchRunnable2(new VideoEventDispatcher(eventListener), format, null, 21));
        } else {
            eventHandler.post(new DispatchRunnable2(new AudioEventDispatcher(eventListener), format, null, 0));
        }
        MediaCodecInfo decoder = selectDecoder(format);
        if (decoder == null) {
            throw error(4001, new DecoderException("Decoder init failed: no decoder for "
                    + NativeVideoPlayer.describeFormat(format), null), 1);
        }
        Format input = decoderInputFormat(format);
        long startMs = SystemClock.elapsedRealtime();
        try {
            codec = MediaCodec.createByCodecName(decoder.getName());
            codec.configure(mediaFormatOf(input), null, null, 0);
            codec.start();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            releaseCodec();
            throw error(4001, new DecoderException("Decoder init failed: " + decoder.getName() + ", "
                    + NativeVideoPlayer.describeFormat(format), e), 4);
        }
        decoderName = decoder.getName();
        String name = decoderName;
        long initializedMs = SystemClock.elapsedRealtime();
        EnginePlayer player = player();
        eventHandler.post(() -> {
            Analytics analytics = Analytics.of(player);
            EventSource eventTime = analytics.createEventTime();
            analytics.dispatch(eventTime, trackType == 2 ? 1016 : 1008,
                    new EventDispatch(eventTime, name, initializedMs - startMs, initializedMs, trackType == 2 ? 1 : 0));
        });
        if (trackType == 2) {
            eventHandler.post(new DispatchRunnable3(eventListener, 24, new VideoSize(format.width, format.height)));
        }
    }

    /** Hands the decoder an empty input at positionUs and takes its output: error 4003 when it fails. */
    @Override
    public void render(long positionUs) throws ExoPlaybackException {
        try {
            int input = codec.dequeueInputBuffer(0);
            if (input >= 0) {
                codec.queueInputBuffer(input, 0, 0, positionUs, 0);
            }
            int output;
            while ((output = codec.dequeueOutputBuffer(outputInfo, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (output >= 0) {
                    processOutput(codec.getOutputBuffer(output));
                    codec.releaseOutputBuffer(output, false);
                }
            }
        } catch (IllegalStateException e) {
            throw error(4003, new DecoderException("Decoder failed: " + decoderName, e), 4);
        }
    }

    @Override
    public void disable() {
        releaseCodec();
        String name = decoderName;
        decoderName = null;
        format = null;
        if (name == null) {
            return;
        }
        if (trackType == 2) {
            eventHandler.post(new DispatchRunnable3(eventListener, 26, name));
        } else {
            ConnectionConfig dispatcher = new ConnectionConfig(0);
            dispatcher.handler = eventHandler;
            dispatcher.listener = eventListener;
            eventHandler.post(new TaskRunnable2(dispatcher, 3, name));
        }
    }

    /**
     * The renderer error with errorCode for the format being played: type 1 (renderer), this
     * renderer's name and index, and how well it supports the format (support).
     */
    public ExoPlaybackException error(int errorCode, Exception cause, int support) {
        return new ExoPlaybackException(getName() + " error, index=" + index + ", format=" + NativeVideoPlayer.describeFormat(format)
                + ", format_supported=" + NativeVideoPlayer.formatSupportName(support), cause, errorCode, 1, getName(),
                index, format, support);
    }

    private void releaseCodec() {
        if (codec != null) {
            codec.release();
            codec = null;
        }
    }

    /** The MediaFormat a decoder is configured with for format. */
    private MediaFormat mediaFormatOf(Format format) {
        return trackType == 2 ? MediaFormat.createVideoFormat(format.sampleMimeType, format.width, format.height)
                : MediaFormat.createAudioFormat(format.sampleMimeType, format.sampleRate, format.channelCount);
    }
}
