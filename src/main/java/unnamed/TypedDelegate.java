/*
 * Packs many unrelated callback roles into one class. type records the role, delegate holds the
 * object that role operates on, and most methods cast delegate to the class they expect. The
 * constructors fix the pair, either from a type code (10, 11, 19, 21, 23, 26, with a
 * SizeLimitedCache for any other code) or with a hard-coded code such as 6, 9, 13, 18 or 27.
 * Calling a method meant for a different role fails with a ClassCastException on that cast, so
 * callers may use only the methods that match how the instance was built. Only the three audio
 * callbacks switch on type: code 0 forwards to a VideoRenderer's handler, and any other code logs
 * and reports to analytics through a PlayerHolder.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class TypedDelegate implements AudioSinkListener, Listeners, FormatSupportProvider, ProtoFieldProvider, RendererCallbacks, TrackSelectionListener, HelperProvider, Processor, ByteSequence, ResourceHandle, SharedInstanceHolder {
   /**
    * Role code. Apart from the constructors, only onAudioTrackInitialized, onAudioTrackReleased
    * and onAudioSinkError read it.
    */
   public final int type;
   /**
    * The (int, boolean) constructor leaves this null, so any method that then dereferences it
    * fails.
    */
   public Object delegate;

   /**
    * Codes 21 and 26 create the buffers that readPgsSample and updateDigest reuse. The 13 bytes
    * hold a whole PGS segment header: 2 magic bytes, four 2-byte time halves, 1 type byte and 2
    * length bytes. The 8 bytes hold one long.
    */
   public TypedDelegate(int type) {
      this.type = type;
      switch (type) {
      case 10:
         this.delegate = new KeyedStore(12);
         return;
      case 11:
         this.delegate = new FlagSetBuilder(1);
         return;
      case 19:
         this.delegate = new DefaultHelper(29);
         return;
      case 21:
         this.delegate = new byte[13];
         return;
      case 23:
         this.delegate = new SparseArray<>();
         return;
      case 26:
         this.delegate = ByteBuffer.allocate(8);
         return;
      default:
         this.delegate = new SizeLimitedCache(500L);
         return;
      }
   }

   /**
    * Only uuid is kept, as delegate under code 13; version, data and keyIds are not stored.
    */
   public TypedDelegate(UUID uuid, int version, byte[] data, final UUID[] keyIds) {
      super();
      this.type = 13;
      this.delegate = uuid;
   }

   /**
    * player is not stored. holder becomes delegate under code 6, and the default branches of the
    * audio callbacks read it as a PlayerHolder.
    */
   public TypedDelegate(final PlayerHolder holder, final NativeVideoPlayer player) {
      super();
      this.type = 6;
      this.delegate = holder;
   }

   public TypedDelegate(int type, Object delegate) {
      super();
      this.type = type;
      this.delegate = delegate;
   }

   /**
    * delegate stays null here; the boolean only selects this overload.
    */
   public TypedDelegate(int type, boolean unused) {
      super();
      this.type = type;
   }

   /**
    * From API 30 the delegate is an ImeHider anchored to the view. Below that it is an InsetsHider
    * wrapping the same view.
    */
   public TypedDelegate(View view) {
      super();
      this.type = 18;
      if (Build.VERSION.SDK_INT >= 30) {
         ImeHider hider = new ImeHider(view);
         hider.anchorView = view;
         this.delegate = hider;
      } else {
         this.delegate = new InsetsHider(view);
      }
   }

   /**
    * getViewModel later casts delegate back to the ViewModelProvider built here with
    * DefaultExecutor.INSTANCE.
    */
   public TypedDelegate(Source parent, ResultListener listener) {
      super();
      this.type = 27;
      DefaultExecutor defaults = DefaultExecutor.INSTANCE;
      ViewModelProvider callback = new ViewModelProvider(parent, listener, defaults);
      this.delegate = callback;
   }

   /**
    * Only target is kept, as delegate under code 9; options, activity and permissions are dropped.
    */
   public TypedDelegate(final RequestOptions options, Activity activity, List permissions, final TargetHolder target) {
      super();
      this.type = 9;
      this.delegate = target;
   }

   /**
    * Throws an Error rather than an exception on API 29 and later, so catching Exception won't
    * stop it.
    */
   public static void checkApiBelow29() {
      if (Build.VERSION.SDK_INT >= 29) {
         throw new UnsupportedClassVersionError("This function can only be used for API Level < 29.");
      }
   }

   @Override
   public byte byteAt(int index) {
      return ((ByteString2)this.delegate).byteAt(index);
   }

   @Override
   public int size() {
      return ((ByteString2)this.delegate).size();
   }

   @Override
   public void flushPending() {
      RenderController controller = ((VideoRenderer)this.delegate).renderController;
      if (controller != null) {
         controller.flush();
      }

   }

   @Override
   public int getFieldCardinality(FieldDescriptor field) {
      // Repeated (list) fields get 2 and singular fields 1; delegate is not used.
      return field.isList() ? 2 : 1;
   }

   @Override
   public View getChildAt(int index) {
      return ((RecyclerViewState)this.delegate).childAt(index);
   }

   @Override
   public int getBottomWithMargin(View view) {
      // The cast to HeightLayoutParams throws if the child carries another layout-params type.
      // Adding bottomMargin here and subtracting topMargin in getTopWithMargin widens the child's
      // decorated span by its margins.
      ViewGroup.MarginLayoutParams layoutParams = (HeightLayoutParams)view.getLayoutParams();
      return ((RecyclerViewState)this.delegate).getDecoratedBottom(view) + layoutParams.bottomMargin;
   }

   @Override
   public int getChildCount() {
      return ((RecyclerViewState)this.delegate).getChildCount();
   }

   @Override
   public int getFormatSupportLevel(Format format) {
      return this.getSubtitleDecoderFor(format).getFormatSupportLevel(format);
   }

   @Override
   public Transcoder getDecoderSupport(Format format) {
      return this.getSubtitleDecoderFor(format).getDecoderSupport(format);
   }

   @Override
   public CachedResponse getCachedResponse(ExtensionLookup registry, MessageDescriptor descriptor, int number) {
      // Entries are keyed by the pair of descriptor and field number, so the same number under
      // another descriptor is a separate entry.
      return (CachedResponse)registry.cache.get(new ResponseKey(descriptor, number));
   }

   @Override
   public int getTopWithMargin(View view) {
      ViewGroup.MarginLayoutParams layoutParams = (HeightLayoutParams)view.getLayoutParams();
      return ((RecyclerViewState)this.delegate).getDecoratedTop(view) - layoutParams.topMargin;
   }

   public void addFlagIf(int flag, boolean condition) {
      FlagSetBuilder builder = (FlagSetBuilder)this.delegate;
      if (condition) {
         builder.add(flag);
      }
   }

   /**
    * Builds the key "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus a Kotlin-style class
    * name. A primitive array whose component has a Kotlin name uses that name plus "Array", any
    * other array uses "kotlin.Array", and a plain class uses its Kotlin name or else its canonical
    * name. Local and anonymous classes get no name and fail through failIllegalArgument, as does a
    * plain class whose canonical name is null.
    */
   public ViewModelBase getViewModel(Class modelClass) {
      ModelClassRef classRef = new ModelClassRef(modelClass);
      ViewModelProvider provider = (ViewModelProvider)this.delegate;
      Class javaClass = classRef.jClass;
      String name;
      if (javaClass.isAnonymousClass() || javaClass.isLocalClass()) {
         name = null;
      } else if (javaClass.isArray()) {
         Class componentType = javaClass.getComponentType();
         String componentName;
         if (componentType.isPrimitive() && (componentName = KotlinNames.kotlinNameOf(componentType.getName())) != null) {
            name = componentName.concat("Array");
         } else {
            name = null;
         }
         if (name == null) {
            name = "kotlin.Array";
         }
      } else {
         name = KotlinNames.kotlinNameOf(javaClass.getName());
         if (name == null) {
            name = javaClass.getCanonicalName();
         }
      }

      if (name != null) {
         return provider.getViewModel(classRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
      }
      TaskDispatcher.failIllegalArgument("Local and anonymous classes can not be ViewModels");
      return null;
   }

   public FormatSupportProvider getSubtitleDecoderFor(Format format) {
      // Only the "text/x-ssa" MIME type goes to the decoder held by the SubtitleCache. Every other
      // format, including one with a null MIME type, uses FormatSupportProvider.DEFAULT.
      return Intrinsics.areEqual(format.sampleMimeType, "text/x-ssa")?((SubtitleCache)this.delegate).decoder:FormatSupportProvider.DEFAULT;
   }

   @Override
   public int getItemCount() {
      RecyclerState state = (RecyclerState)this.delegate;
      // Removed items are not counted: itemCount 10 with 3 removed reports 7.
      return state.itemCount - state.getRemovedCount();
   }

   @Override
   public DefaultHelper getHelper() {
      return (DefaultHelper)this.delegate;
   }

   @Override
   public int getKind() {
      return 2;
   }

   /**
    * Only sets the flag; nothing is posted or flushed here.
    */
   @Override
   public void markEndOfStream() {
      ((VideoRenderer)this.delegate).endOfStream = true;
   }

   /**
    * The error is not handled on the calling thread. It is posted as a DispatchRunnable3 with code
    * 21 onto the session's executor.
    */
   public void executeOnBackground(WrappedException error) {
      ((Session)this.delegate).executor.execute(new DispatchRunnable3(this, 21, error));
   }

   @Override
   public boolean isFormatSupported(Format format) {
      return this.getSubtitleDecoderFor(format).isFormatSupported(format);
   }

   public boolean onMenuItemSelected(AttachTarget menu, MenuItem item) {
      return false;
   }

   @Override
   public void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
      ConnectionConfig config = ((VideoRenderer)this.delegate).config;
      Handler handler = (Handler)config.handler;
      // With no handler on the config the underrun is dropped silently. The other callbacks here
      // that post through config.handler behave the same way.
      if (handler != null) {
         handler.post(new AudioSinkRunnable(config, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs, 0));
      }

   }

   public void dispatchOnMenuPrepared(AttachTarget menu) {
      Toolbar toolbar = (Toolbar)this.delegate;
      OverflowPresenter presenter = toolbar.j.C;
      // While the overflow menu is showing, providers are not asked to prepare. Otherwise every
      // entry in the list gets prepare().
      if (presenter != null && presenter.isOverflowShowing()) {
         return;
      }

      for (MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>)toolbar.P.l) {
         entry.provider.prepare();
      }

   }

   @Override
   public boolean hasField(FieldDescriptor field) {
      return ((FieldStore)this.delegate).contains(field);
   }

   @Override
   public ProtoFieldProvider addRepeatedField(FieldDescriptor field, Object value) {
      ((FieldStore)this.delegate).add(field, value);
      return this;
   }

   @Override
   public ProtoFieldProvider setField(FieldDescriptor field, Object value) {
      ((FieldStore)this.delegate).put(field, value);
      return this;
   }

   @Override
   public Message mergeFieldFrom(ByteString2 bytes, ExtensionRegistry2 registry, FieldDescriptor field, Message defaultInstance) throws IOException {
      // For a singular field the existing value seeds the builder, so the new bytes merge over it;
      // a repeated field starts from the default instance. The merged message is only returned,
      // never written to the store.
      ProtoMessageBuilder builder = defaultInstance.newBuilderForType();
      if (!field.isRepeated()) {
         Message existing = (Message)((FieldStore)this.delegate).read(field);
         if (existing != null) {
            builder.mergeFrom(existing);
         }
      }

      builder.mergeFrom(bytes.newCodedInput(), registry);
      return (Message) builder.buildPartial();
   }

   @Override
   public void mergeMessageField(CodedInput input, ExtensionRegistry2 registry, FieldDescriptor field, Message defaultInstance) throws IOException {
      FieldStore store = (FieldStore)this.delegate;
      if (!field.isRepeated()) {
         // A stored message is swapped for its builder and written back, so later merges into the
         // same singular field accumulate on one builder. From then on the store holds a builder,
         // not a built message.
         if (store.contains(field)) {
            Object current = store.get(field);
            ProtoMessageBuilder existingBuilder;
            if (current instanceof ProtoMessageBuilder) {
               existingBuilder = (ProtoMessageBuilder)current;
            } else {
               existingBuilder = ((MessageLite)current).toBuilder();
               store.put(field, existingBuilder);
            }

            input.mergeMessage(existingBuilder, registry);
         } else {
            // On the first occurrence of a singular field the builder itself is stored, so later
            // occurrences merge into it.
            ProtoMessageBuilder builder = defaultInstance.newBuilderForType();
            input.mergeMessage(builder, registry);
            this.setField(field, builder);
         }
      } else {
         // Each occurrence of a repeated field is built into its own element and appended.
         ProtoMessageBuilder builder = defaultInstance.newBuilderForType();
         input.mergeMessage(builder, registry);
         this.addRepeatedField(field, builder.buildPartial());
      }

   }

   /**
    * Follows the same flow as mergeMessageField, except the payload is read as a group delimited
    * by the field's own number rather than as a length-prefixed message.
    */
   @Override
   public void mergeRepeatedMessage(CodedInput input, ExtensionRegistry2 registry, FieldDescriptor field, Message defaultInstance) throws IOException {
      FieldStore store = (FieldStore)this.delegate;
      if (!field.isRepeated()) {
         if (store.contains(field)) {
            Object current = store.get(field);
            ProtoMessageBuilder existingBuilder;
            if (current instanceof ProtoMessageBuilder) {
               existingBuilder = (ProtoMessageBuilder)current;
            } else {
               existingBuilder = ((MessageLite)current).toBuilder();
               store.put(field, existingBuilder);
            }

            input.readGroup(field.getNumber(), existingBuilder, registry);
         } else {
            ProtoMessageBuilder builder = defaultInstance.newBuilderForType();
            input.readGroup(field.getNumber(), builder, registry);
            this.setField(field, builder);
         }
      } else {
         ProtoMessageBuilder builder = defaultInstance.newBuilderForType();
         input.readGroup(field.getNumber(), builder, registry);
         this.addRepeatedField(field, builder.buildPartial());
      }

   }

   @Override
   public void onAudioTrackInitialized(AudioTrackConfig config) {
      // Type 0 forwards the event through VideoRenderer's handler, if any. Other types log it and
      // report analytics event 1031.
      switch(this.type) {
      case 0: {
         ConnectionConfig connection = ((VideoRenderer)this.delegate).config;
         Handler handler = (Handler)connection.handler;
         if (handler != null) {
            handler.post(new AudioEventRunnable(connection, config, 1));
         }
         return;
      }
      default: {
         MediaUtils.createWithUrl("NextRenderersFactory").info("audioTrackInitialized encoding=%s offload=%s tunneling=%s sampleRate=%s channelConfig=%s bufferSize=%s", config.encoding, config.offload, config.tunneling, config.sampleRate, config.channelConfig, config.bufferSize);
         // This branch needs delegate to be a PlayerHolder, as set by the (PlayerHolder,
         // NativeVideoPlayer) constructor.
         Analytics analytics = Analytics.of(((PlayerHolder)this.delegate).player);
         EventSource eventTime = analytics.createEventTime();
         analytics.dispatch(eventTime, 1031, new AnalyticsEventRunnable(eventTime, config, 28));
         return;
      }
      }

   }

   /**
    * Mirrors onAudioTrackInitialized. Code 0 posts an AudioEventRunnable with 0 instead of 1, and
    * other codes report analytics event 1032 instead of 1031.
    */
   @Override
   public void onAudioTrackReleased(AudioTrackConfig config) {
      switch(this.type) {
      case 0: {
         ConnectionConfig connection = ((VideoRenderer)this.delegate).config;
         Handler handler = (Handler)connection.handler;
         if (handler != null) {
            handler.post(new AudioEventRunnable(connection, config, 0));
         }
         return;
      }
      default: {
         MediaUtils.createWithUrl("NextRenderersFactory").info("audioTrackReleased encoding=%s offload=%s tunneling=%s sampleRate=%s channelConfig=%s bufferSize=%s", config.encoding, config.offload, config.tunneling, config.sampleRate, config.channelConfig, config.bufferSize);
         Analytics analytics = Analytics.of(((PlayerHolder)this.delegate).player);
         EventSource eventTime = analytics.createEventTime();
         analytics.dispatch(eventTime, 1032, new AnalyticsEventRunnable(eventTime, config, 29));
         return;
      }
      }
   }

   @Override
   public void onFirstFrameRendered() {
      VideoRenderer renderer = (VideoRenderer)this.delegate;
      Surface surface = renderer.outputSurface;
      if (surface != null) {
         renderer.eventDispatcher.renderedFirstFrame(surface);
         // Without an output surface nothing is reported and firstFrameRendered is left unchanged.
         renderer.firstFrameRendered = true;
      }

   }

   @Override
   public void onPrepared() {
      VideoRenderer renderer = (VideoRenderer)this.delegate;
      if (renderer.outputSurface != null) {
         // applyPending(0, 1) runs only once an output surface exists.
         renderer.applyPending(0, 1);
      }

   }

   @Override
   public void onRendererFlushed() {
      RenderController controller = ((VideoRenderer)this.delegate).renderController;
      if (controller != null) {
         // flushPending and onRendererStopped call flush() on the controller. This method only
         // marks the controller's renderer as flushed.
         controller.renderer.flushed = true;
      }

   }

   @Override
   public void onAudioPosition(long positionUs) {
      ConnectionConfig config = ((VideoRenderer)this.delegate).config;
      Handler handler = (Handler)config.handler;
      if (handler != null) {
         // The ExitRunnable overload is chosen by argument type: a long position here, a boolean
         // in onSkipSilence and an int session id in setAudioSessionId.
         handler.post(new ExitRunnable(config, positionUs));
      }

   }

   @Override
   public void onRendererReady() {
      ((VideoRenderer)this.delegate).rendererReady = true;
   }

   @Override
   public void onSkipSilence(boolean enabled) {
      ConnectionConfig config = ((VideoRenderer)this.delegate).config;
      Handler handler = (Handler)config.handler;
      if (handler != null) {
         handler.post(new ExitRunnable(config, enabled));
      }

   }

   @Override
   public void onRendererStopped() {
      RenderController controller = ((VideoRenderer)this.delegate).renderController;
      if (controller != null) {
         controller.flush();
      }

   }

   @Override
   public void onAudioSinkError(Exception error) {
      switch(this.type) {
      case 0: {
         ExoLogger.logError("MediaCodecAudioRenderer", "Audio sink error", error);
         ConnectionConfig config = ((VideoRenderer)this.delegate).config;
         Handler handler = (Handler)config.handler;
         if (handler != null) {
            handler.post(new TaskRunnable2(config, 4, error));
         }
         return;
      }
      default: {
         LogEntry logger = MediaUtils.createWithUrl("NextRenderersFactory");
         String simpleName = error.getClass().getSimpleName();
         String details;
         if (error instanceof AudioTrackStateException) {
            AudioTrackStateException stateError = (AudioTrackStateException)error;
            int trackState = stateError.trackState;
            boolean recoverable = stateError.recoverable;
            String formatText = NativeVideoPlayer.describeFormat(stateError.format);
            details = ObjectUtil.concatFormat(new StringBuilder("audioTrackState=").append(trackState).append(" isRecoverable=").append(recoverable).append(" format={"), formatText, "}");
         } else if (error instanceof AudioTrackErrorException) {
            AudioTrackErrorException trackError = (AudioTrackErrorException)error;
            int errorCode = trackError.errorCode;
            boolean recoverable = trackError.recoverable;
            String formatText = NativeVideoPlayer.describeFormat(trackError.format);
            details = ObjectUtil.concatFormat(new StringBuilder("errorCode=").append(errorCode).append(" isRecoverable=").append(recoverable).append(" format={"), formatText, "}");
         } else if (error instanceof PresentationTimeException) {
            PresentationTimeException timeError = (PresentationTimeException)error;
            long actual = timeError.actualPresentationTimeUs;
            long expected = timeError.expectedPresentationTimeUs;
            details = ObjectUtil.builderOf(actual, "actualPresentationTimeUs=", " expectedPresentationTimeUs=").append(expected).toString();
         } else {
            details = error instanceof UnsupportedFormatException ? StringPadder.concat("format={", NativeVideoPlayer.describeFormat(((UnsupportedFormatException)error).format), "}") : "<none>";
         }

         logger.info("audioSinkError class=%s details={%s} %s", simpleName, details, NativeVideoPlayer.formatExceptionChain(error));
         MediaUtils.createWithUrl("NextRenderersFactory").debug("audioSinkErrorStack", error);
         Analytics analytics = Analytics.of(((PlayerHolder)this.delegate).player);
         EventSource eventTime = analytics.createEventTime();
         analytics.dispatch(eventTime, 1014, new AudioSinkErrorRunnable(eventTime, error));
         return;
      }
      }
   }

   @Override
   public void onTrackSelected(ErrorWithDetails info) {
      VideoRenderer renderer = (VideoRenderer)this.delegate;
      // The new track state replaces any earlier one; false and 7001 are passed as they are to
      // createTrackState.
      renderer.trackState = renderer.createTrackState(info, info.details, false, 7001);
   }

   /**
    * Reference-counted release against SharedExecutor.DEFAULT, keyed by the DefaultHelper
    * delegate. Two acquires leave a count of 2, and only the second release drops it to 0 and
    * schedules destruction. Release fails for an unknown key, for an instance other than the
    * cached one, or when the count is already 0. The single-thread destroyer scheduler is created
    * lazily on first need.
    */
   @Override
   public void releaseInstance(Object instance) {
      DefaultHelper key = (DefaultHelper)this.delegate;
      SharedExecutor holder = SharedExecutor.DEFAULT;
      synchronized(holder) {
         DelayedTask entry = (DelayedTask)holder.pendingTasks.get(key);
         if (entry == null) {
            throw new IllegalArgumentException("No cached instance found for " + key);
         }

         Object cached = entry.lock;
         CoreHelpers.checkArgument("Releasing the wrong instance", instance == cached);
         CoreHelpers.checkStateMessage("Refcount has already reached zero", entry.retryCount > 0);
         if (--entry.retryCount == 0) {
            CoreHelpers.checkStateMessage("Destroy task already scheduled", entry.future == null);
            if (holder.scheduler == null) {
               holder.scheduler = Executors.newSingleThreadScheduledExecutor(ThreadFactories.named("grpc-shared-destroyer-%d"));
            }

            // the instance is destroyed one second after its last release
            entry.future = holder.scheduler.schedule(new LoggingRunnable(new DestroyTask(holder, entry, key, instance, 4)), 1L, TimeUnit.SECONDS);
         }
      }
   }

   /**
    * Creates the shared instance on the first acquire. A destroy still pending from an earlier
    * release is cancelled with cancel(false), which doesn't interrupt a destroy already running,
    * so a quick re-acquire reuses the same object.
    */
   @Override
   public Object acquire() {
      DefaultHelper key = (DefaultHelper)this.delegate;
      SharedExecutor holder = SharedExecutor.DEFAULT;
      Object instance;
      synchronized(holder) {
         DelayedTask entry = (DelayedTask)holder.pendingTasks.get(key);
         if (entry == null) {
            entry = new DelayedTask(key.createResource());
            holder.pendingTasks.put(key, entry);
         }

         Future future = entry.future;
         if (future != null) {
            future.cancel(false);
            entry.future = null;
         }

         ++entry.retryCount;
         instance = entry.lock;
      }

      return instance;
   }

   public void sendRequest(Headers2 headers, byte[] payload) {
      TaskTrace.enter();
      // The path is "/" plus the full method name. With a payload it gains "?" and the payload
      // encoded by AsciiCodec, and hasPayload is set.
      String path = "/" + ((RequestState)this.delegate).request.fullMethodName;
      if (payload != null) {
         ((RequestState)this.delegate).hasPayload = true;
         path = path + "?" + AsciiCodec.INSTANCE.encodeBytes(payload);
      }

      // Headers are written while holding the transport's lock, so they don't interleave with
      // other writers that take that lock.
      synchronized(((RequestState)this.delegate).transport.lock) {
         HeaderWriter.writeHeaders(((RequestState)this.delegate).transport, headers, path);
      }
   }

   @Override
   public void setAudioSessionId(int sessionId) {
      VideoRenderer state = (VideoRenderer)this.delegate;
      // The codec listener receives the session id only from API 35, while the handler post
      // happens at any API level.
      if (Build.VERSION.SDK_INT >= 35) {
         CodecLifecycleListener listener = state.codecListener;
         if (listener != null) {
            listener.onSessionId(sessionId);
         }
      }

      ConnectionConfig config = state.config;
      Handler handler = (Handler)config.handler;
      if (handler != null) {
         handler.post(new ExitRunnable(config, sessionId));
      }

   }

   /**
    * Does nothing; the listener is not kept.
    */
   @Override
   public void setEventListener(PlayerError listener) {
   }

   /**
    * Copies the input stream into file in chunks of up to 65536 bytes, using a buffer borrowed
    * from the pool and returned in finally even on failure. Returns true only when the copy and
    * close finished. An IOException yields false and is logged only when the "StreamEncoder" tag
    * is loggable at DEBUG (level 3). The input stream is left open.
    */
   @Override
   public boolean encode(Object data, File file, LoadOptions options) {
      InputStream input = (InputStream)data;
      BufferPool pool = (BufferPool)this.delegate;
      byte[] buffer = (byte[])pool.get(65536, byte[].class);
      boolean success = false;
      OutputStream output = null;
      try {
         output = new FileOutputStream(file);
         int read;
         while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
         }
         output.close();
         success = true;
      } catch (IOException e) {
         if (Log.isLoggable("StreamEncoder", 3)) {
            Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
         }
      } finally {
         if (output != null) {
            try {
               output.close();
            } catch (IOException ignored) {
            }
         }
         pool.put(buffer);
      }

      return success;
   }

   /**
    * Feeds the key bytes, then the long as 8 bytes in ByteBuffer's default big-endian order. The
    * buffer is shared by every call through this delegate, so access is synchronized and position
    * is reset first; otherwise the second putLong would find no room and throw
    * BufferOverflowException.
    */
   public void updateDigest(byte[] keyBytes, Object value, MessageDigest digest) {
      Long number = (Long)value;
      digest.update(keyBytes);
      ByteBuffer buffer = (ByteBuffer)this.delegate;
      synchronized(buffer) {
         ((Buffer)buffer).position(0);
         digest.update(buffer.putLong(number.longValue()).array());
      }
   }

   public SupPacket readPgsSample(long position, TaskInvoker reader) throws PgsFormatException {
      byte[] header = (byte[])this.delegate;
      // If the reader answers false for the header read, there is no sample and null is returned.
      if (!((Boolean)reader.invoke(header, Boolean.TRUE))) {
         return null;
      }

      // every segment starts with the ASCII bytes 'P' 'G'
      boolean hasMagic = header[0] == 80 && header[1] == 71;
      String message = StringPadder.padPrefix(position, "Missing PG header at ");
      if (!hasMagic) {
         throw new PgsFormatException(message);
      }

      SampleBuffer data = new SampleBuffer(header);
      // This first short is the "PG" magic already checked above, so it is skipped.
      data.readUnsignedShort();
      long presentationHigh = (long)data.readUnsignedShort() << 16;
      // Each timestamp joins two 16-bit halves: high 0x0001 and low 0x0002 give 65538.
      long presentationTime = data.readUnsignedShort() | presentationHigh;
      long decodeHigh = (long)data.readUnsignedShort() << 16;
      long decodeTime = data.readUnsignedShort() | decodeHigh;
      int segmentType = data.readUnsignedByte();
      // The payload length comes from the last two header bytes, and the second reader call is
      // asked to fill exactly that many bytes.
      byte[] payload = new byte[data.readUnsignedShort()];
      reader.invoke(payload, Boolean.FALSE);
      return new SupPacket(position, presentationTime, decodeTime, segmentType, payload);
   }
}
