/*
 * Builds the ordered renderer array for a player: video renderers first, then audio, text, two
 * metadata, motion and image renderers. Constructor flags pick which video paths exist: a Dolby
 * Vision renderer, a forced or hardware-fallback FallbackVideoRenderer, and a codec video
 * renderer. extensionMode, together with preferSoftware or skipLastRenderer, decides whether
 * optional extension decoders found by class name are added and where. All audio renderers share
 * one AudioSinkImpl, built after reflection tries to turn off playback-parameter handling.
 * applyRenderer returns null.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class RendererFactory2 implements RenderersProvider {
    public final Context context;
    public final boolean allowHardwareFallback;
    /**
     * One codec adapter factory shared by the codec video renderer and the codec audio renderer;
     * the image renderer gets its own.
     */
    public final CodecAdapterFactory audioSink;
    public final boolean forceDecoder;
    public final boolean preferSoftware;
    /**
     * Player whose dvFallbackTriggered flag gates the Dolby Vision renderer, and whose
     * shouldProbeDolbyVisionP7 and hasFailedHardwareVideoConfiguration methods are named in the
     * DispatchingCallback objects given to video renderers.
     */
    public final NativeVideoPlayer config;
    /**
     * When true, audio extensions are placed as in mode 2, before the codec audio renderer,
     * whatever extensionMode holds.
     */
    public final boolean skipLastRenderer;

    // 0: no extension renderers, 2: extension renderers go before the last added renderer
    public int extensionMode;
    /**
     * Passed to the Dolby Vision, fallback, codec video and codec audio renderers; it starts as
     * CodecSelector.DEFAULT.
     */
    public CodecSelector selector;
    /**
     * Forwarded to the fallback video renderers, the video builder's decoderFallback and the codec
     * audio renderer.
     */
    public boolean enableFlag;

    public RendererFactory2(NativeVideoPlayer owner, boolean preferSoftware, boolean forceDecoder, boolean allowHardwareFallback, boolean skipLastRenderer, Context context) {
        this.config = owner;
        this.preferSoftware = preferSoftware;
        this.forceDecoder = forceDecoder;
        this.allowHardwareFallback = allowHardwareFallback;
        this.skipLastRenderer = skipLastRenderer;
        this.context = context;
        this.audioSink = new CodecAdapterFactory(context);
        this.extensionMode = 0;
        this.selector = CodecSelector.DEFAULT;
    }

    @Override
    public final MediaRenderer[] buildRenderers(Handler handler, PlayerHolder videoHolder, PlayerHolder audioHolder, PlayerHolder textHolder, PlayerHolder metadataHolder) {
        // List order becomes array order, so each insertion index decides where a renderer ends up
        // in the result.
        ArrayList list = new ArrayList();
        // The Dolby Vision renderer comes first unless a Dolby Vision fallback was triggered or
        // software decoding is preferred.
        if (!this.config.dvFallbackTriggered && !this.preferSoftware) {
            DolbyVisionRenderer dolbyVisionRenderer = new DolbyVisionRenderer(this.context, this.selector, handler, videoHolder, new DispatchingCallback(1, this.config, NativeVideoPlayer.class, "shouldProbeDolbyVisionP7", "shouldProbeDolbyVisionP7(Landroidx/media3/common/Format;)Z", 0, 0, 17));
            list.add(dolbyVisionRenderer);
        }
        // forceDecoder adds one FallbackVideoRenderer and then skips the codec video renderer and
        // every video extension.
        if (this.forceDecoder) {
            list.add(new FallbackVideoRenderer(this.context, new FilteringCodecSelector(this.selector, 0), this.enableFlag, handler, videoHolder, false, new SequenceFilter(20)));
        } else {
            // The hardware-fallback renderer goes ahead of the codec video renderer, and only when
            // fallback is allowed and software is not preferred.
            if (this.allowHardwareFallback && !this.preferSoftware) {
                list.add(new FallbackVideoRenderer(this.context, new FilteringCodecSelector(this.selector, 1), this.enableFlag, handler, videoHolder, true, new DispatchingCallback(1, this.config, NativeVideoPlayer.class, "hasFailedHardwareVideoConfiguration", "hasFailedHardwareVideoConfiguration(Landroidx/media3/common/Format;)Z", 0, 0, 18)));
            }
            // preferSoftware forces mode 2 for video extensions; otherwise extensionMode applies,
            // and mode 0 adds none.
            int i = this.preferSoftware ? 2 : this.extensionMode;
            Context context = this.context;
            VideoRendererBuilder builder = new VideoRendererBuilder(context);
            builder.adapterFactory = this.audioSink;
            builder.codecSelector = this.selector;
            // A 5000 ms joining time and a 50 dropped-frame limit, the same values passed to the
            // video extension constructors.
            builder.joiningTimeMs = 5000L;
            builder.eventHandler = handler;
            builder.eventListener = videoHolder;
            builder.droppedFrameLimit = 50;
            builder.decoderFallback = this.enableFlag;
            // The builder may be built only once, and its handler and listener must both be set or
            // both be null.
            CoreHelpers.checkStateTrue(!builder.built);
            Handler handler2 = builder.eventHandler;
            CoreHelpers.checkStateTrue((handler2 == null && builder.eventListener == null) || (handler2 != null && builder.eventListener != null));
            builder.built = true;
            list.add(new CodecVideoRenderer(builder));
            // Mode 2 inserts before the last entry, the codec video renderer; any other nonzero
            // mode appends. For example, [DolbyVision, Fallback, Codec] gives index 2, and each
            // loaded extension bumps the index so that VP9, AV1 and FFmpeg keep that order ahead
            // of Codec.
            if (i != 0) {
                int size = list.size();
                if (i == 2) {
                    size--;
                }
                // Optional extension renderers are only added when present on the classpath.
                try {
                    // A missing class is skipped silently; any other reflection failure is
                    // rethrown as IllegalStateException.
                    list.add(size, (MediaRenderer) Class.forName("androidx.media3.decoder.vp9.LibvpxVideoRenderer").getConstructor(Long.TYPE, Handler.class, PlayerHolder.class, Integer.TYPE).newInstance(5000L, handler, videoHolder, 50));
                    size++;
                    ExoLogger.w("DefaultRenderersFactory", "Loaded LibvpxVideoRenderer.");
                } catch (ClassNotFoundException unused) {
                } catch (Exception e) {
                    throw new IllegalStateException("Error instantiating VP9 extension", e);
                }
                try {
                    list.add(size, (MediaRenderer) Class.forName("androidx.media3.decoder.av1.Libgav1VideoRenderer").getConstructor(Long.TYPE, Handler.class, PlayerHolder.class, Integer.TYPE).newInstance(5000L, handler, videoHolder, 50));
                    size++;
                    ExoLogger.w("DefaultRenderersFactory", "Loaded Libgav1VideoRenderer.");
                } catch (ClassNotFoundException unused2) {
                } catch (Exception e) {
                    throw new IllegalStateException("Error instantiating AV1 extension", e);
                }
                try {
                    list.add(size, (MediaRenderer) Class.forName("androidx.media3.decoder.ffmpeg.ExperimentalFfmpegVideoRenderer").getConstructor(Long.TYPE, Handler.class, PlayerHolder.class, Integer.TYPE).newInstance(5000L, handler, videoHolder, 50));
                    ExoLogger.w("DefaultRenderersFactory", "Loaded FfmpegVideoRenderer.");
                } catch (ClassNotFoundException unused3) {
                } catch (Exception e2) {
                    throw new IllegalStateException("Error instantiating FFmpeg extension", e2);
                }
            }
            // This second pass measures the list as it now stands, so in mode 2 the nextlib FFmpeg
            // renderer lands after the media3 extensions and still just before the codec video
            // renderer.
            if (i != 0) {
                int size2 = list.size();
                if (i == 2) {
                    size2--;
                }
                try {
                    list.add(size2, new io.github.anilbeesetti.nextlib.media3ext.ffdecoder.FfmpegVideoRenderer(handler, videoHolder));
                    ExoLogger.w("NextRenderersFactory", "Loaded FfmpegVideoRenderer.");
                } catch (Exception e3) {
                    // Unlike the reflective loads, any failure here goes to failWithCause, and if
                    // that returns, buildRenderers returns null instead of an array.
                    TaskDispatcher.failWithCause("Error instantiating Ffmpeg extension", e3);
                    return null;
                }
            }
        }
        // The sink builder gets default capabilities, track provider and buffer mode before the
        // sink is built.
        AudioSinkBuilder sinkBuilder = new AudioSinkBuilder();
        AudioCaps capabilities = AudioCaps.DEFAULT;
        sinkBuilder.capabilities = capabilities;
        sinkBuilder.trackProvider = TrackProvider.DEFAULT;
        sinkBuilder.bufferCodec = ByteBufferCodec.MODE_THREE;
        sinkBuilder.capabilities = capabilities;
        // Turn off playback-parameter handling through whichever setter this build provides.
        String[] methodNames = {"setEnableAudioOutputPlaybackParameters", "setEnableAudioTrackPlaybackParams"};
        boolean methodFound = false;
        // Names are tried in order. The first one that resolves is invoked with false, and the
        // loop then stops whether or not that call throws.
        for (String str : methodNames) {
            Object lookup;
            try {
                lookup = AudioSinkBuilder.class.getMethod(str, Boolean.TYPE);
            } catch (Throwable th) {
                lookup = new ResultFailure(th);
            }
            // A failed lookup is wrapped in ResultFailure so it can be told apart from a found
            // Method.
            Method method = lookup instanceof ResultFailure ? null : (Method) lookup;
            if (method == null) {
                continue;
            }
            methodFound = true;
            Object outcome;
            try {
                outcome = method.invoke(sinkBuilder, Boolean.FALSE);
            } catch (Throwable th) {
                outcome = new ResultFailure(th);
            }
            // Invocation errors are logged at info level with the method name and the message, or
            // the exception's simple class name when the message is null.
            Throwable th2 = ResultUtils.exceptionOrNull(outcome);
            if (th2 != null) {
                LogEntry logger = MediaUtils.createWithUrl("NativeVideoExoTracks");
                String localizedMessage = th2.getLocalizedMessage();
                if (localizedMessage == null) {
                    localizedMessage = th2.getClass().getSimpleName();
                }
                logger.info("unable to disable audio output playback parameters method=%s error=%s", str, localizedMessage);
            }
            break;
        }
        // Reached only when neither name resolved to a method.
        if (!methodFound) {
            MediaUtils.createWithUrl("NativeVideoExoTracks").warn("unable to disable audio output playback parameters: method unavailable");
        }
        CoreHelpers.checkStateTrue(!sinkBuilder.built);
        sinkBuilder.built = true;
        // A missing processor chain or connection config is filled with an empty chain or
        // ConnectionConfig(17) before the sink is created.
        if (sinkBuilder.processorChain == null) {
            sinkBuilder.processorChain = new AudioProcessorChain(new AudioProcessorStage[0]);
        }
        if (sinkBuilder.connectionConfig == null) {
            sinkBuilder.connectionConfig = new ConnectionConfig(17);
        }
        // This single sink is passed to the codec audio renderer and to every audio extension.
        AudioSinkImpl sink = new AudioSinkImpl(sinkBuilder);
        Context context2 = this.context;
        // skipLastRenderer forces mode 2 for audio extensions, independent of the preferSoftware
        // choice made for video.
        int i4 = this.skipLastRenderer ? 2 : this.extensionMode;
        CodecSelector audioSelector = this.selector;
        // Combines the audio holder and the player into the listener that every audio renderer
        // receives.
        TypedDelegate typedDelegate = new TypedDelegate(audioHolder, this.config);
        list.add(new CodecAudioRenderer(context2, this.audioSink, audioSelector, this.enableFlag, handler, typedDelegate, sink));
        // This uses the same insertion scheme as video. In mode 2, MIDI, Opus, FLAC, FFmpeg, IAMF
        // and MPEG-H go, in that order, just before the codec audio renderer, which is last at
        // this point.
        if (i4 != 0) {
            int size3 = list.size();
            if (i4 == 2) {
                size3--;
            }
            try {
                list.add(size3, (MediaRenderer) Class.forName("androidx.media3.decoder.midi.MidiRenderer").getConstructor(Context.class, Handler.class, AudioSinkListener.class, AudioSink.class).newInstance(context2, handler, typedDelegate, sink));
                size3++;
                ExoLogger.w("DefaultRenderersFactory", "Loaded MidiRenderer.");
            } catch (ClassNotFoundException unused3) {
            } catch (Exception e) {
                throw new IllegalStateException("Error instantiating MIDI extension", e);
            }
            try {
                list.add(size3, (MediaRenderer) Class.forName("androidx.media3.decoder.opus.LibopusAudioRenderer").getConstructor(Handler.class, AudioSinkListener.class, AudioSink.class).newInstance(handler, typedDelegate, sink));
                size3++;
                ExoLogger.w("DefaultRenderersFactory", "Loaded LibopusAudioRenderer.");
            } catch (ClassNotFoundException unused4) {
            } catch (Exception e) {
                throw new IllegalStateException("Error instantiating Opus extension", e);
            }
            try {
                list.add(size3, (MediaRenderer) Class.forName("androidx.media3.decoder.flac.LibflacAudioRenderer").getConstructor(Handler.class, AudioSinkListener.class, AudioSink.class).newInstance(handler, typedDelegate, sink));
                size3++;
                ExoLogger.w("DefaultRenderersFactory", "Loaded LibflacAudioRenderer.");
            } catch (ClassNotFoundException unused5) {
            } catch (Exception e) {
                throw new IllegalStateException("Error instantiating FLAC extension", e);
            }
            try {
                list.add(size3, (MediaRenderer) Class.forName("androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer").getConstructor(Handler.class, AudioSinkListener.class, AudioSink.class).newInstance(handler, typedDelegate, sink));
                size3++;
                ExoLogger.w("DefaultRenderersFactory", "Loaded FfmpegAudioRenderer.");
            } catch (ClassNotFoundException unused6) {
            } catch (Exception e) {
                throw new IllegalStateException("Error instantiating FFmpeg extension", e);
            }
            try {
                list.add(size3, (MediaRenderer) Class.forName("androidx.media3.decoder.iamf.LibiamfAudioRenderer").getConstructor(Context.class, Handler.class, AudioSinkListener.class, AudioSink.class).newInstance(context2, handler, typedDelegate, sink));
                size3++;
                ExoLogger.w("DefaultRenderersFactory", "Loaded LibiamfAudioRenderer.");
            } catch (ClassNotFoundException unused7) {
            } catch (Exception e5) {
                throw new IllegalStateException("Error instantiating IAMF extension", e5);
            }
            try {
                list.add(size3, (MediaRenderer) Class.forName("androidx.media3.decoder.mpegh.MpeghAudioRenderer").getConstructor(Handler.class, AudioSinkListener.class, AudioSink.class).newInstance(handler, typedDelegate, sink));
                ExoLogger.w("DefaultRenderersFactory", "Loaded MpeghAudioRenderer.");
            } catch (ClassNotFoundException unused8) {
            } catch (Exception e4) {
                throw new IllegalStateException("Error instantiating MPEG-H extension", e4);
            }
        }
        // The nextlib FFmpeg audio renderer follows the media3 audio extensions, and in mode 2 it
        // also sits just before the codec audio renderer.
        if (i4 != 0) {
            int size4 = list.size();
            if (i4 == 2) {
                size4--;
            }
            try {
                list.add(size4, new io.github.anilbeesetti.nextlib.media3ext.ffdecoder.FfmpegAudioRenderer(handler, typedDelegate, sink));
                ExoLogger.w("NextRenderersFactory", "Loaded FfmpegAudioRenderer.");
            } catch (Exception e6) {
                TaskDispatcher.failWithCause("Error instantiating Ffmpeg extension", e6);
                return null;
            }
        }
        // Text and metadata renderers are bound to the handler's looper, and the text renderer has
        // legacyDecoding turned on.
        TextOutputRenderer textRenderer = new TextOutputRenderer(textHolder, handler.getLooper());
        textRenderer.legacyDecoding = true;
        list.add(textRenderer);
        Looper looper = handler.getLooper();
        // Two metadata renderers are added, both writing to the same metadata holder.
        list.add(new MetadataOutputRenderer(metadataHolder, looper));
        list.add(new MetadataOutputRenderer(metadataHolder, looper));
        list.add(new MotionRenderer());
        list.add(new ImageRenderer(new CodecAdapterFactory(this.context)));
        // toArray with a zero-length array allocates an array of exactly the list's size.
        return (MediaRenderer[]) list.toArray(new MediaRenderer[0]);
    }

    @Override
    public final MediaRenderer applyRenderer(MediaRenderer renderer, Handler handler, PlayerHolder nativeVideoExoTracks, AudioSinkListener audioRendererANV, PlayerHolder subtitleExoTracks, PlayerHolder metadataExoTracks) {
        return null;
    }
}
