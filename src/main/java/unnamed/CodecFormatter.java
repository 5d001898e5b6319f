/*
 * Lists the device's media codecs and turns them into hardware/software verdicts, capability
 * snapshots and single-line log text. classifyDecoder makes the hardware/software call: from
 * framework flags on API 29 and up, with a name fallback, and from name prefixes alone below that.
 * getDecoderInfos reads the decoder descriptors once under cacheLock and caches them. It records
 * failures in failedCodecCount and listErrorMessage, and getDeviceFallbackReason checks both
 * before it trusts that cache. buildReport reads a fresh codec list rather than the cache, probes
 * each codec and type pair, and turns any failed probe into an error-only snapshot.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.Range;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

public final class CodecFormatter {
   public static final AtomicLong idCounter = new AtomicLong();
   public static final ExecutorService probeExecutor = Executors.newSingleThreadExecutor(new IndexedThreadFactory(2));
   public static final ExecutorService dispatchExecutor = Executors.newSingleThreadExecutor(new IndexedThreadFactory(3));
   public static final Object cacheLock = new Object();
   /**
    * Stays null until the first getDecoderInfos call completes; being volatile lets that method's
    * fast path read it without taking cacheLock.
    */
   public static volatile List cachedDecoderInfos = null;
   /**
    * Incremented only inside getDecoderInfos while cacheLock is held: once per codec that
    * describeCodec could not read, and once more if the whole listing failed; any nonzero value
    * stops getDeviceFallbackReason from drawing a conclusion.
    */
   public static volatile int failedCodecCount = 0;
   /**
    * Set to the describeThrowable text when reading the whole codec list threw, and otherwise left
    * null.
    */
   public static volatile String listErrorMessage = null;

   /**
    * Returns "-" both when the value is null and when its toString yields null.
    */
   public static String getStringOrDash(Object value) {
      if (value != null) {
         String string = value.toString();
         if (string != null) {
            return string;
         }
      }

      return "-";
   }

   /**
    * Trims and lowercases with Locale.ROOT so the result is the same under any device locale, e.g.
    * "  OMX.Foo " gives "omx.foo"; blank input gives "unknown".
    */
   public static String normalizeName(String name) {
      String lowercase = StringPadder.lowercase(Locale.ROOT, StringUtils.trim(name).toString(), Locale.ROOT);
      return lowercase.length() == 0 ? "unknown" : lowercase;
   }

   /**
    * Trims each type, drops empty ones, then groups case-insensitively, keeping groups in
    * first-seen order; e.g. [" video/AVC", "video/avc", ""] drops the empty string and leaves one
    * group under "video/avc", so only one of the two spellings survives.
    */
   public static List normalizeMimeTypes(Iterable types) {
      ArrayList trimmed = new ArrayList<>(CollectionSizes.sizeOrDefault(types));
      for (String type : (Iterable<String>) types) {
         trimmed.add(StringUtils.trim(type).toString());
      }

      ArrayList nonEmpty = new ArrayList<>();
      for (Object type : trimmed) {
         if (((String) type).length() > 0) {
            nonEmpty.add(type);
         }
      }

      // Groups the types case-insensitively so that each type is kept once.
      LinkedHashMap groups = new LinkedHashMap<>();
      for (Object type : nonEmpty) {
         String key = StringPadder.lowercase(Locale.ROOT, (String) type, Locale.ROOT);
         Object group = groups.get(key);
         if (group == null) {
            group = new ArrayList<>();
            groups.put(key, group);
         }

         ((List) group).add(type);
      }

      Iterable groupValues = groups.values();
      ArrayList distinctTypes = new ArrayList<>(CollectionSizes.sizeOrDefault(groupValues));
      for (List group : (Iterable<List>) groupValues) {
         // Every group got at least one element when it was created, so minOrNull here always has
         // something to pick from.
         distinctTypes.add((String) ListOps.minOrNull(group));
      }

      // The single representative of each group is sorted before it is returned, so the order does
      // not depend on the order the codec reported.
      return CollectionUtils.sortedWith(distinctTypes, new ComparatorAdapter(17, new IndexedComparator(20)));
   }

   /**
    * Unboxes both ends through Number.intValue, so any numeric Range works; the ends are copied as
    * they are, with no check that lower is not above upper.
    */
   public static CodecRange toIntRange(Range range) {
      int lower = ((Number) range.getLower()).intValue();
      int upper = ((Number) range.getUpper()).intValue();
      return new CodecRange(lower, upper);
   }

   /**
    * Collapses each run of CR/LF into one space so a message stays on one log line; text over 3000
    * characters keeps 2986 of them plus the 14-character "...(truncated)", for exactly 3000.
    */
   public static void logDecoderName(String message) {
      LogEntry entry = MediaUtils.createWithUrl("NativeVideoCodec");
      String text = Pattern.compile("[\\r\\n]+").matcher(message).replaceAll(" ");
      if (text.length() > 3000) {
         text = StringUtils.take(2986, text).concat("...(truncated)");
      }

      entry.info(text);
   }

   /**
    * E.g. an IllegalStateException with message "bad\nstate" gives "IllegalStateException:bad
    * state"; a null or blank message leaves just the simple class name, and the message part is
    * capped at 180 characters.
    */
   public static String describeThrowable(Throwable error) {
      String raw = error.getLocalizedMessage();
      String detail;
      if (raw != null) {
         String singleLine = Pattern.compile("[\\r\\n]+").matcher(raw).replaceAll(" ");
         detail = StringUtils.take(180, singleLine);
      } else {
         detail = null;
      }

      if (detail != null && !StringUtils.isBlank(detail)) {
         return error.getClass().getSimpleName() + ":" + detail;
      } else {
         return error.getClass().getSimpleName();
      }
   }

   /**
    * The checks run in a fixed order: empty name, then an "ffmpeg" prefix, then framework flags on
    * API 29 and up, then name heuristics on older levels; the first to apply decides the result.
    */
   public static DecoderClassification classifyDecoder(String decoder, String mimeType, int apiLevel, Boolean isHwAccelerated, Boolean isSoftwareOnly) {
      String lower = StringPadder.lowercase(Locale.ROOT, StringUtils.trim(decoder).toString(), Locale.ROOT);
      if (lower.length() == 0) {
         return new DecoderClassification(CodecSupportLevel.UNKNOWN, DecoderConfidence.UNKNOWN, "empty-decoder-name");
      } else if (StringMatchUtil.startsWithOptionalCase(lower, "ffmpeg", false)) {
         return new DecoderClassification(CodecSupportLevel.SOFTWARE, DecoderConfidence.EXACT, "ffmpeg-extension");
      } else if (apiLevel >= 29) {
         DecoderClassification result;
         if (Intrinsics.areEqual(isHwAccelerated, Boolean.TRUE) && Intrinsics.areEqual(isSoftwareOnly, Boolean.TRUE)) {
            result = new DecoderClassification(CodecSupportLevel.UNKNOWN, DecoderConfidence.FRAMEWORK, "conflicting-framework-flags");
         } else if (Intrinsics.areEqual(isSoftwareOnly, Boolean.TRUE)) {
            result = new DecoderClassification(CodecSupportLevel.SOFTWARE, DecoderConfidence.FRAMEWORK, "framework-software-only");
         } else if (Intrinsics.areEqual(isHwAccelerated, Boolean.TRUE)) {
            result = new DecoderClassification(CodecSupportLevel.HARDWARE, DecoderConfidence.FRAMEWORK, "framework-hardware-accelerated");
         } else if (isHwAccelerated == null && isSoftwareOnly == null) {
            result = new DecoderClassification(CodecSupportLevel.UNKNOWN, DecoderConfidence.UNKNOWN, "framework-codec-not-found");
         } else {
            result = new DecoderClassification(CodecSupportLevel.UNKNOWN, DecoderConfidence.FRAMEWORK, "framework-unclassified");
         }

         // The known software prefixes only turn an UNKNOWN verdict into SOFTWARE; they never
         // override a HARDWARE or SOFTWARE verdict that came from the framework flags.
         boolean looksSoftwareByName = StringMatchUtil.startsWithOptionalCase(lower, "omx.google.", false) || StringMatchUtil.startsWithOptionalCase(lower, "omx.ffmpeg.", false) || StringMatchUtil.startsWithOptionalCase(lower, "c2.android.", false) || StringMatchUtil.startsWithOptionalCase(lower, "c2.google.", false);
         if (result.level == CodecSupportLevel.UNKNOWN && looksSoftwareByName) {
            result = new DecoderClassification(CodecSupportLevel.SOFTWARE, DecoderConfidence.HEURISTIC, "known-software-decoder-name");
         }

         return result;
      } else {
         boolean isAudio;
         // Any audio MIME type marks the decoder as software on these older levels, whatever its
         // name says.
         audioCheck: {
            if (mimeType != null) {
               String lowerMime = mimeType.toLowerCase(Locale.ROOT);
               if (StringMatchUtil.startsWithOptionalCase(lowerMime, "audio/", false)) {
                  isAudio = true;
                  break audioCheck;
               }
            }

            isAudio = false;
         }

         // Before API 29 the decoder type is guessed from its name; only known vendor prefixes count as hardware.
         boolean softwareDecoder;
         // Traced: "omx.qcom.video.decoder.avc" for "video/avc" passes every exclusion and starts
         // with "omx.", so it is hardware; "omx.sec.avc.sw.dec" hits the omx.sec/.sw. exclusion
         // and is software; any name without an omx., c2. or arc. prefix is software.
         if (!isAudio && !StringMatchUtil.startsWithOptionalCase(lower, "omx.google.", false) && !StringMatchUtil.startsWithOptionalCase(lower, "omx.ffmpeg.", false) && (!StringMatchUtil.startsWithOptionalCase(lower, "omx.sec.", false) || !StringUtils.contains(lower, ".sw.", false)) && !lower.equals("omx.qcom.video.decoder.hevcswvdec") && !StringMatchUtil.startsWithOptionalCase(lower, "c2.android.", false) && !StringMatchUtil.startsWithOptionalCase(lower, "c2.google.", false) && (StringMatchUtil.startsWithOptionalCase(lower, "omx.", false) || StringMatchUtil.startsWithOptionalCase(lower, "c2.", false) || StringMatchUtil.startsWithOptionalCase(lower, "arc.", false))) {
            softwareDecoder = false;
         } else {
            softwareDecoder = true;
         }

         CodecSupportLevel level;
         if (softwareDecoder) {
            level = CodecSupportLevel.SOFTWARE;
         } else {
            level = CodecSupportLevel.HARDWARE;
         }

         DecoderConfidence confidence = DecoderConfidence.HEURISTIC;
         String rule = softwareDecoder ? "media3-name-heuristic-software" : "media3-name-heuristic-hardware";
         return new DecoderClassification(level, confidence, rule);
      }
   }

   /**
    * Reads ALL_CODECS (value 1), so alias and other non-regular codecs are included; the local
    * IntHolder, which hides the static field of the same name, collects describe failures for this
    * report only.
    */
   public static DeviceInventorySnapshot buildReport() {
      IntHolder failedCodecCount = new IntHolder();
      MediaCodecInfo[] codecInfos = new MediaCodecList(1).getCodecInfos();
      // An empty codec array goes straight to the shared empty sequence instead of an
      // iterator-backed one.
      ElementSequence sequence = codecInfos.length == 0 ? EmptyElementSequence.INSTANCE : new SequenceSource(2, java.util.Arrays.asList(codecInfos).iterator());
      FilteredSequence filtered = new FilteredSequence(sequence, false, new IndexedPredicate(9));
      DerivedSequence described = new DerivedSequence(filtered, 3, new CapturedFunction(9, failedCodecCount));
      FilteredSequence decoders = new FilteredSequence(described, false, new IndexedPredicate(26));
      List codecs = CollectionSequences.toList(new DerivedSequence(decoders, 2, new ComparatorAdapter(14, new IndexedComparator(17))));
      ArrayList entries = new ArrayList<>();

      for (FrameworkCodecDescriptor codec : (List<FrameworkCodecDescriptor>) codecs) {
         Iterable types = codec.supportedTypes;
         ArrayList codecEntries = new ArrayList<>(CollectionSizes.sizeOrDefault(types));

         for (String type : (Iterable<String>) types) {
            // The type passed in is one of the codec's normalized supported types, so
            // classification and probing use the same string.
            DecoderClassification classification = classifyDecoder(codec.name, type, Build.VERSION.SDK_INT, codec.hardwareAccelerated, codec.softwareOnly);
            Object result;
            try {
               // Any Throwable from probing becomes a ResultFailure, so one failing type adds an
               // entry that carries only an error instead of aborting the whole report.
               result = probeCapabilities(codec.codecInfo, type);
            } catch (Throwable failure) {
               result = new ResultFailure(failure);
            }

            Throwable error = ResultUtils.exceptionOrNull(result);
            // A failed probe keeps its entry, with every capability field null and only the
            // describeThrowable text set.
            CapabilitySnapshot capability = error == null ? (CapabilitySnapshot) result : new CapabilitySnapshot(null, null, null, null, null, null, null, describeThrowable(error), 127);
            codecEntries.add(new CodecEntry(codec, type, classification, capability));
         }

         entries.addAll(codecEntries);
      }

      // The second count is the number of codecs that made it through the pipeline, not the number
      // of entries, which counts one per codec and type pair.
      return new DeviceInventorySnapshot(entries, codecs.size(), failedCodecCount.value);
   }

   /**
    * Applies only to a SOFTWARE classification; a non-null knownReason is returned as it is,
    * before any lookup is done.
    */
   public static String getDeviceFallbackReason(DecoderClassification classification, String mimeType, String knownReason) {
      if ((classification != null ? classification.level : null) == CodecSupportLevel.SOFTWARE) {
         if (knownReason != null) {
            return knownReason;
         }

         if (mimeType != null && !StringUtils.isBlank(mimeType)) {
            ArrayList matching = new ArrayList<>();
            for (Object item : getDecoderInfos()) {
               List types = ((FrameworkCodecDescriptor) item).supportedTypes;
               for (Object type : types) {
                  if (StringMatchUtil.equalsIgnoreCaseNullable((String) type, mimeType)) {
                     matching.add(item);
                     // Stops after the first matching type so each descriptor is added to the list
                     // at most once.
                     break;
                  }
               }
            }

            ArrayList levels = new ArrayList<>(CollectionSizes.sizeOrDefault(matching));
            for (Object item : matching) {
               FrameworkCodecDescriptor descriptor = (FrameworkCodecDescriptor) item;
               levels.add(classifyDecoder(descriptor.name, mimeType, Build.VERSION.SDK_INT, descriptor.hardwareAccelerated, descriptor.softwareOnly).level);
            }

            // Only trusted when the decoder list was read completely.
            if (listErrorMessage == null && failedCodecCount == 0 && !levels.isEmpty()) {
               // E.g. two cached decoders list "video/hevc", one SOFTWARE and one HARDWARE, so
               // null is returned; if both were SOFTWARE the result would be
               // "device-no-hardware-decoder".
               for (Object level : levels) {
                  if ((CodecSupportLevel) level != CodecSupportLevel.SOFTWARE) {
                     return null;
                  }
               }

               return "device-no-hardware-decoder";
            }
         }
      }

      return null;
   }

   /**
    * Uses the same flattening and 180-character cap as describeThrowable, but for arbitrary text.
    */
   public static String sanitizeMessage(String text) {
      String singleLine = Pattern.compile("[\\r\\n]+").matcher(text).replaceAll(" ");
      return StringUtils.take(180, singleLine);
   }

   /**
    * Errors from the framework calls are not caught here, so callers must handle them, as
    * buildReport does.
    */
   public static CapabilitySnapshot probeCapabilities(MediaCodecInfo info, String mimeType) {
      MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(mimeType);
      MediaCodecInfo.CodecProfileLevel[] profileLevels = capabilities.profileLevels;
      ArrayList levels = new ArrayList<>(profileLevels.length);
      for (MediaCodecInfo.CodecProfileLevel profileLevel : profileLevels) {
         levels.add(new ProfileLevelInfo(profileLevel.profile, profileLevel.level));
      }

      // Duplicate profile/level pairs are removed before sorting, so each pair appears once in the
      // snapshot.
      List sortedLevels = CollectionUtils.sortedWith(CollectionUtils.distinct(levels), new ComparatorAdapter(15, new IndexedComparator(18)));
      AudioCapabilityInfo audio = null;
      // getMaxSupportedInstances only exists from API 23, so older levels record null rather than
      // a guess.
      Integer maxInstances = Build.VERSION.SDK_INT >= 23 ? Integer.valueOf(capabilities.getMaxSupportedInstances()) : null;
      Boolean adaptivePlayback = capabilities.isFeatureSupported("adaptive-playback");
      Boolean securePlayback = capabilities.isFeatureSupported("secure-playback");
      Boolean tunneledPlayback = capabilities.isFeatureSupported("tunneled-playback");
      MediaCodecInfo.VideoCapabilities videoCapabilities;
      VideoCapabilityInfo video;
      // The video block is filled only for a "video/" type, matched ignoring case, whose
      // capabilities object is non-null; in every other case it stays null.
      if (StringMatchUtil.startsWithOptionalCase(mimeType, "video/", true) && (videoCapabilities = capabilities.getVideoCapabilities()) != null) {
         CodecRange bitrate = toIntRange(videoCapabilities.getBitrateRange());
         int widthAlignment = videoCapabilities.getWidthAlignment();
         int heightAlignment = videoCapabilities.getHeightAlignment();
         CodecRange widths = toIntRange(videoCapabilities.getSupportedWidths());
         CodecRange heights = toIntRange(videoCapabilities.getSupportedHeights());
         video = new VideoCapabilityInfo(bitrate, widthAlignment, heightAlignment, widths, heights);
      } else {
         video = null;
      }

      if (StringMatchUtil.startsWithOptionalCase(mimeType, "audio/", true)) {
         MediaCodecInfo.AudioCapabilities audioCapabilities = capabilities.getAudioCapabilities();
         if (audioCapabilities != null) {
            CodecRange bitrate = toIntRange(audioCapabilities.getBitrateRange());
            Range<Integer>[] sampleRateRanges = audioCapabilities.getSupportedSampleRateRanges();
            ArrayList sampleRates = new ArrayList<>(sampleRateRanges.length);
            for (Range<Integer> range : sampleRateRanges) {
               sampleRates.add(toIntRange(range));
            }

            audio = new AudioCapabilityInfo(bitrate, sampleRates, audioCapabilities.getMaxInputChannelCount());
         }
      }

      return new CapabilitySnapshot(sortedLevels, maxInstances, adaptivePlayback, securePlayback, tunneledPlayback, video, audio, null, 128);
   }

   /**
    * The flag lookup only happens on API 29 and up; ffmpeg names and older levels are classified
    * with null flags, which sends them to the name-based branches of classifyDecoder.
    */
   public static ResolvedDecoderClassification lookupDecoder(String decoder, String mimeType) {
      String lower = StringUtils.trim(decoder).toString().toLowerCase(Locale.ROOT);
      if (StringMatchUtil.startsWithOptionalCase(lower, "ffmpeg", false)) {
         return new ResolvedDecoderClassification(classifyDecoder(decoder, mimeType, Build.VERSION.SDK_INT, null, null), null);
      }

      int apiLevel = Build.VERSION.SDK_INT;
      if (apiLevel < 29) {
         return new ResolvedDecoderClassification(classifyDecoder(decoder, mimeType, apiLevel, null, null), null);
      }

      String normalized = StringUtils.trim(decoder).toString().toLowerCase(Locale.ROOT);
      // A secure decoder is also looked up under its name without the ".secure" suffix.
      List candidates = StringMatchUtil.endsWithOptionalCase(normalized, ".secure", false) ? CollectionOps.listOf(new String[]{normalized, StringUtils.removeSuffix(normalized, ".secure")}) : Collections.singletonList(normalized);
      FrameworkCodecDescriptor match = null;
      search:
      for (Object item : getDecoderInfos()) {
         FrameworkCodecDescriptor descriptor = (FrameworkCodecDescriptor) item;
         Set names = descriptor.lookupNames;
         for (Object name : names) {
            if (candidates.contains((String) name)) {
               match = descriptor;
               break search;
            }
         }
      }

      return new ResolvedDecoderClassification(classifyDecoder(decoder, mimeType, Build.VERSION.SDK_INT, match != null ? match.hardwareAccelerated : null, match != null ? match.softwareOnly : null), match);
   }

   /**
    * Returns null instead of throwing when anything fails, and getDecoderInfos counts each null as
    * a failed codec.
    */
   public static FrameworkCodecDescriptor describeCodec(MediaCodecInfo info) {
      Object result;
      try {
         FrameworkCodecFlags flags;
         // Below API 29 no framework flags exist, so the reported name doubles as the canonical
         // name, aliasing is false and the three flag fields stay null.
         if (Build.VERSION.SDK_INT >= 29) {
            flags = FrameworkCodecFlags.read(info);
         } else {
            flags = null;
         }

         String name = info.getName();
         String canonicalName;
         if (flags != null) {
            canonicalName = flags.canonicalName;
         } else {
            canonicalName = info.getName();
         }

         boolean isAlias = flags != null ? flags.isAlias : false;
         boolean isEncoder = info.isEncoder();
         Boolean hardwareAccelerated = flags != null ? Boolean.valueOf(flags.hardwareAccelerated) : null;
         Boolean softwareOnly = flags != null ? Boolean.valueOf(flags.softwareOnly) : null;
         Boolean vendor = flags != null ? Boolean.valueOf(flags.vendor) : null;
         String[] supportedTypes = info.getSupportedTypes();
         List types = normalizeMimeTypes(supportedTypes.length == 0 ? EmptyList2.INSTANCE : java.util.Arrays.asList(supportedTypes));
         result = new FrameworkCodecDescriptor(info, name, canonicalName, isAlias, isEncoder, hardwareAccelerated, softwareOnly, vendor, types);
      } catch (Throwable error) {
         result = new ResultFailure(error);
      }

      return (FrameworkCodecDescriptor) (!(result instanceof ResultFailure) ? result : null);
   }

   // Reads the decoder list once and caches it; failures are counted and an empty list is cached.
   public static List getDecoderInfos() {
      // Double-checked locking: the volatile read skips the lock once the list is set, and the
      // second read inside the lock stops two threads from both building it.
      List cached = cachedDecoderInfos;
      if (cached != null) {
         return cached;
      }

      List infos;
      synchronized (cacheLock) {
         infos = cachedDecoderInfos;
         if (infos == null) {
            Object result;
            try {
               MediaCodecInfo[] codecInfos = new MediaCodecList(1).getCodecInfos();
               ArrayList described = new ArrayList<>();
               for (MediaCodecInfo info : codecInfos) {
                  FrameworkCodecDescriptor descriptor = describeCodec(info);
                  if (descriptor == null) {
                     failedCodecCount++;
                  }

                  if (descriptor != null) {
                     described.add(descriptor);
                  }
               }

               ArrayList decoders = new ArrayList<>();
               for (Object item : described) {
                  // Encoders are dropped, so the cache and every lookup built on it see only
                  // decoders.
                  if (!((FrameworkCodecDescriptor) item).encoder) {
                     decoders.add(item);
                  }
               }

               result = CollectionUtils.sortedWith(decoders, new ComparatorAdapter(16, new IndexedComparator(19)));
            } catch (Throwable failure) {
               result = new ResultFailure(failure);
            }

            Throwable error = ResultUtils.exceptionOrNull(result);
            // A failure of the whole listing still caches an empty list, so later calls return at
            // once without retrying; the counter and message are what show that the list is
            // incomplete.
            if (error != null) {
               failedCodecCount++;
               listErrorMessage = describeThrowable(error);
               result = EmptyList2.INSTANCE;
            }

            infos = (List) result;
            cachedDecoderInfos = infos;
         }
      }

      return infos;
   }

   // Joins the items into "[a,b,...]" and cuts off with a remaining count once 1200 characters would be exceeded.
   public static String formatList(ArrayList items) {
      if (items.isEmpty()) {
         return "[]";
      }

      StringBuilder builder = new StringBuilder("[");
      int size = items.size();
      for (int index = 0; index < size; index++) {
         // Each item is flattened to one line and capped at 180 characters before it is measured.
         String text = sanitizeMessage((String) items.get(index));
         String separator;
         if (index == 0) {
            separator = "";
         } else {
            separator = ",";
         }

         // Remaining counts the current item, so when the third of five items does not fit, the
         // output ends with ",...(+3)]".
         int remaining = items.size() - index;
         String suffix = remaining == 1 ? "]" : MessageFormatter.format(remaining - 1, ",...(+", ")]");
         // The check includes the closing text that would follow this item, so an item is appended
         // only while there is still room to end the list within the 1200 limit.
         if (suffix.length() + text.length() + separator.length() + builder.length() > 1200) {
            // The comma is skipped when only "[" has been written, so a first item that is already
            // too long gives "[...(+n)]".
            if (builder.length() > 1) {
               builder.append(',');
            }

            return builder.append("...(+").append(remaining).append(")]").toString();
         }

         builder.append(separator);
         builder.append(text);
      }

      return builder.append(']').toString();
   }
}
