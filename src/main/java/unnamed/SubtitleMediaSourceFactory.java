/*
 * Wraps a delegate factory so that a playback item's side-loaded subtitles load as separate
 * sources merged beside the main one. When there are no subtitle configs, the delegate builds the
 * source directly. Otherwise the item is rebuilt without subtitles for the delegate, each subtitle
 * becomes its own progressive source, and all of them are combined in a MergedSource with the main
 * source first. "application/pgs" subtitles get their own extractor supplier, a DRM manager and a
 * PgsSubtitleSource wrapper, while other formats are checked against formatSupport first.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class SubtitleMediaSourceFactory implements MediaSourceFactory {
   public final ExtractorFactory delegateFactory;
   public final ExtensionFieldAccessor loadErrorHandlingPolicy;
   public final FormatSupportProvider formatSupport;
   public final BinaryFunction cueCache;
   public final BinaryFunction fallbackCueCache;

   /**
    * The two cue functions are built here rather than passed in; the extractor suppliers get this
    * factory and can reach them through its public fields.
    */
   public SubtitleMediaSourceFactory(ExtractorFactory delegateFactory, ExtensionFieldAccessor loadErrorHandlingPolicy, FormatSupportProvider decoderFactory) {
      ContextFoldFunction cueFunction = new ContextFoldFunction(4);
      ContextFoldFunction fallbackFunction = new ContextFoldFunction(5);
      this.delegateFactory = delegateFactory;
      this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
      this.formatSupport = decoderFactory;
      this.cueCache = cueFunction;
      this.fallbackCueCache = fallbackFunction;
   }

   /**
    * Ignores its argument and returns this, so chained builder calls still compile while the
    * settings stay as they were at construction.
    */
   @Override
   public final MediaSourceFactory setUseCueReplacement(boolean useCueReplacement) {
      return this;
   }

   @Override
   public final MediaSourceFactory setSubtitleDecoderFactory(FormatSupportProvider subtitleDecoderFactory) {
      return this;
   }

   @Override
   public final MediaSourceFactory useDefaultSubtitles() {
      return this;
   }

   @Override
   public final BaseSource createMediaSource(PlaybackItem item) {
      LocalPlaybackConfig localConfiguration = item.localConfiguration;
      List subtitles;
      if (localConfiguration != null) {
         // A missing local configuration is treated as having no subtitles, so the delegate
         // handles the item alone.
         subtitles = localConfiguration.subtitleConfigs;
      } else {
         subtitles = null;
      }

      EmptyList2 empty = EmptyList2.INSTANCE;
      if (subtitles == null) {
         subtitles = empty;
      }

      ExtractorFactory delegate = this.delegateFactory;
      if (subtitles.isEmpty()) {
         return delegate.createMediaSource(item);
      }

      // The main item is loaded without subtitles; each subtitle gets its own source that is merged in.
      PlaybackItemBuilder builder = item.buildUpon();
      // An immutable copy of the empty list replaces the subtitle configs, so the delegate's
      // source carries none of them.
      builder.subtitleConfigs = ImmutableList2.copyOf(empty);
      BaseSource mainSource = delegate.createMediaSource(builder.build());
      ArrayList subtitleSources = new ArrayList<>(CollectionSizes.sizeOrDefault(subtitles));

      for (SubtitleConfig subtitle : (List<SubtitleConfig>) subtitles) {
         PlaybackConfig formatBuilder = new PlaybackConfig();
         String id = subtitle.id;
         Uri uri = subtitle.uri;
         String mimeType = subtitle.mimeType;
         formatBuilder.id = id;
         formatBuilder.sampleMimeType = MimeTypeUtil.normalize(mimeType);
         formatBuilder.language = subtitle.language;
         formatBuilder.label = subtitle.title;
         // Both flag sets are zeroed, so no subtitle track carries selection or role flags of its
         // own.
         formatBuilder.selectionFlags = 0;
         formatBuilder.roleFlags = 0;
         Format subFormat = new Format(formatBuilder);
         BaseSource subtitleSource;
         // The test uses the raw, case-sensitive MIME string from the config, before any
         // normalization, so only an exact "application/pgs" takes the PGS path.
         if (!Intrinsics.areEqual(mimeType, "application/pgs")) {
            FormatSupportProvider support = this.formatSupport;
            boolean supported = support.isFormatSupported(subFormat);
            Format downloadFormat;
            // A supported format is presented to the loader as the cues MIME type, with the
            // original type kept in codecs and the support level in cueReplacementBehavior; an
            // unsupported one is passed through unchanged.
            if (supported) {
               PlaybackConfig cuesBuilder = subFormat.buildUpon();
               cuesBuilder.sampleMimeType = MimeTypeUtil.normalize("application/x-media3-cues");
               cuesBuilder.codecs = subFormat.sampleMimeType;
               cuesBuilder.cueReplacementBehavior = support.getFormatSupportLevel(subFormat);
               downloadFormat = new Format(cuesBuilder);
            } else {
               downloadFormat = subFormat;
            }

            SubtitleExtractorSupplier extractorSupplier = new SubtitleExtractorSupplier(supported, this, subFormat);
            IndexedFactoryAdapter extractorsFactory = new IndexedFactoryAdapter(22, extractorSupplier);
            DefaultPolicy loadErrorPolicy = new DefaultPolicy(5);
            ClippingConfigBuilder clipBuilder = new ClippingConfigBuilder();
            List streamKeys = Collections.EMPTY_LIST;
            ArrayImmutableList noSubtitles = ArrayImmutableList.EMPTY;
            LiveConfigBuilder liveBuilder = new LiveConfigBuilder();
            RequestInfo requestInfo = RequestInfo.EMPTY;
            LocalPlaybackConfig subtitleConfiguration;
            // A subtitle without a uri leaves this null, and the requireNonNull below then throws
            // NullPointerException, so every subtitle config must carry a uri.
            if (uri != null) {
               subtitleConfiguration = new LocalPlaybackConfig(uri, null, null, streamKeys, noSubtitles, null, EnginePlayer.TIME_UNSET);
            } else {
               subtitleConfiguration = null;
            }

            ClipSettings clipSettings = new ClipSettings(clipBuilder);
            LiveConfig liveSettings = new LiveConfig(liveBuilder);
            PlaybackItem subtitleItem = new PlaybackItem("", clipSettings, subtitleConfiguration, liveSettings, MediaMetadata.EMPTY, requestInfo);
            Objects.requireNonNull(subtitleConfiguration);
            Objects.requireNonNull(subtitleItem.localConfiguration);
            // Non-PGS subtitles are loaded with DrmManager.UNSUPPORTED and the converted download
            // format, while the PGS branch passes null instead.
            subtitleSource = new ProgressiveSampleSource(subtitleItem, this.loadErrorHandlingPolicy, extractorsFactory, DrmManager.UNSUPPORTED, loadErrorPolicy, 1048576, downloadFormat);
         } else {
            PgsExtractorSupplier pgsSupplier = new PgsExtractorSupplier(subFormat, subtitle, this, item);
            IndexedFactoryAdapter extractorsFactory = new IndexedFactoryAdapter(22, pgsSupplier);
            DrmManagerProvider drmProvider = new DrmManagerProvider();
            DefaultPolicy loadErrorPolicy = new DefaultPolicy(5);
            ClippingConfigBuilder clipBuilder = new ClippingConfigBuilder();
            List streamKeys = Collections.EMPTY_LIST;
            ArrayImmutableList noSubtitles = ArrayImmutableList.EMPTY;
            LiveConfigBuilder liveBuilder = new LiveConfigBuilder();
            RequestInfo requestInfo = RequestInfo.EMPTY;
            LocalPlaybackConfig subtitleConfiguration;
            if (uri != null) {
               subtitleConfiguration = new LocalPlaybackConfig(uri, null, null, streamKeys, noSubtitles, null, EnginePlayer.TIME_UNSET);
            } else {
               subtitleConfiguration = null;
            }

            ClipSettings clipSettings = new ClipSettings(clipBuilder);
            LiveConfig liveSettings = new LiveConfig(liveBuilder);
            PlaybackItem subtitleItem = new PlaybackItem("", clipSettings, subtitleConfiguration, liveSettings, MediaMetadata.EMPTY, requestInfo);
            Objects.requireNonNull(subtitleConfiguration);
            // Only the PGS branch asks a provider for a DRM manager, and it does so per subtitle
            // item.
            DrmManager drmManager = drmProvider.get(subtitleItem);
            ProgressiveSampleSource pgsSource = new ProgressiveSampleSource(subtitleItem, this.loadErrorHandlingPolicy, extractorsFactory, drmManager, loadErrorPolicy, 1048576, null);
            subtitleSource = new PgsSubtitleSource(pgsSource);
         }

         subtitleSources.add(subtitleSource);
      }

      ArrayList allSources = new ArrayList<>(2);
      allSources.add(mainSource);
      // Subtitle sources follow the main source in config order; the list's initial capacity of 2
      // is only a hint and grows as needed.
      Collections.addAll(allSources, subtitleSources.toArray(new BaseSource[0]));
      BaseSource[] merged = (BaseSource[]) allSources.toArray(new BaseSource[allSources.size()]);
      return new MergedSource(merged);
   }
}
