/*
 * Turns a MediaInfo's audio and subtitle tracks into player display text: the current selection's
 * label, and the subtitle picker's options with a detail line per track. Selection resolves the
 * saved ids in watchState against the track lists, falling back to the first track, so labels and
 * options agree on which track is current. Language codes go through one normalization (trim, '_'
 * to '-', lower case), and LANGUAGE_ALIASES maps three-letter codes onto tags before a name is
 * looked up. Subtitles pass through getSubtitleTracks first, so external tracks without a uri
 * never appear.
 */
package unnamed;

import android.content.res.Resources;

import cloud.lazycat.app.movie.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class TrackLabels {
   /**
    * Known tags. describeAudioTrack and isLanguageCode treat a title equal to one of them as a
    * bare code.
    */
   public static final Set SUPPORTED_LOCALES = CollectionUtils2.setOf(new String[]{"zh", "zh-cn", "zh-tw", "zh-hk", "zh-mo", "en", "ja", "ko", "fr", "de"});
   /**
    * Maps three-letter codes, plus chs and cht, to tags in SUPPORTED_LOCALES; keys are normalized
    * lower case.
    */
   public static final Map LANGUAGE_ALIASES = MapFactory.mapOf(
      new Pair2("chs", "zh-cn"),
      new Pair2("zho", "zh"),
      new Pair2("chi", "zh"),
      new Pair2("cmn", "zh"),
      new Pair2("cht", "zh-tw"),
      new Pair2("eng", "en"),
      new Pair2("jpn", "ja"),
      new Pair2("kor", "ko"),
      new Pair2("fra", "fr"),
      new Pair2("deu", "de")
   );

   public static final String getAudioLabel(Resources res, MediaInfo mediaInfo, Locale locale) {
      mediaInfo.getClass();
      List tracks = mediaInfo.audioTracks;
      if (tracks.isEmpty()) {
         String noAudio = res.getString(R.string.native_movie_no_audio);
         return noAudio;
      } else {
         // The selected id comes from this same list, either the saved id if present or else the
         // first track's. The loop below finds that track by equals, taking the first on duplicate
         // ids.
         String selectedId = getSelectedAudioId(mediaInfo);
         Iterator iterator = tracks.iterator();

         Object candidate;
         while(true) {
            if (iterator.hasNext()) {
               candidate = iterator.next();
               if (!((AudioTrack)candidate).id.equals(selectedId)) {
                  continue;
               }
               break;
            }

            candidate = null;
            break;
         }

         AudioTrack track = (AudioTrack)candidate;
         String label;
         if (track != null) {
            label = describeAudioTrack(track, locale, res);
         } else {
            label = res.getString(R.string.native_movie_audio_unknown);
         }

         return label;
      }
   }

   public static final ItemListBuilder getSubtitleOptions(Resources res, MediaInfo mediaInfo, Locale locale) {
      mediaInfo.getClass();
      ItemListBuilder options = new ItemListBuilder();
      // The "off" entry always comes first with an empty detail line, so the picker offers it even
      // when no tracks survive filtering.
      options.add(new SubtitleOption("off", Objects.requireNonNull(res.getString(R.string.native_movie_subtitle_off)), ""));
      Iterator trackIterator = getSubtitleTracks(mediaInfo).iterator();

      while(trackIterator.hasNext()) {
         SubtitleTrack track = (SubtitleTrack)trackIterator.next();
         String id = track.id;
         String name = describeSubtitleTrack(track, locale, res);
         String title = StringUtils.trim(track.title).toString();
         Locale root = Locale.ROOT;
         String lowerTitle = StringPadder.lowercase(root, title, root);
         // Title keywords win over the language code. Bilingual tags are checked first because
         // "中英" also contains "英" and would otherwise read as ENG.
         List bilingualTags = CollectionOps.listOf(new String[]{"简英", "中英", "双语", "双字"});
         String languageTag;
         resolved: {
            noBilingualTag: {
               if (!bilingualTags.isEmpty()) {
                  Iterator tagIterator = bilingualTags.iterator();

                  while(true) {
                     if (!tagIterator.hasNext()) {
                        break noBilingualTag;
                     }

                     if (StringUtils.contains(lowerTitle, (CharSequence)tagIterator.next(), false)) {
                        break;
                     }
                  }

                  languageTag = "CHS/ENG";
                  break resolved;
               }
            }

            // The same ordering reason applies here: "繁英" must be tested before "繁" and "英".
            if (StringUtils.contains(lowerTitle, "繁英", false)) {
               languageTag = "CHT/ENG";
            } else if (StringUtils.contains(lowerTitle, "简", false)) {
               languageTag = "CHS";
            } else if (StringUtils.contains(lowerTitle, "繁", false)) {
               languageTag = "CHT";
            } else if (StringUtils.contains(lowerTitle, "英", false)) {
               languageTag = "ENG";
            } else {
               // With no keyword, the language code is normalized and aliased, e.g. "ENG" becomes
               // "eng", then "en", which the switch turns into "ENG".
               String language = StringMatchUtil.replaceChar(StringUtils.trim(track.language).toString(), '_', '-');
               Locale languageRoot = Locale.ROOT;
               languageTag = StringPadder.lowercase(languageRoot, language, languageRoot);
               String alias = (String)LANGUAGE_ALIASES.get(languageTag);
               if (alias != null) {
                  languageTag = alias;
               }

               switch(languageTag) {
               case "de":
                  languageTag = "DEU";
                  break;
               case "en":
                  languageTag = "ENG";
                  break;
               case "fr":
                  languageTag = "FRA";
                  break;
               case "ja":
                  languageTag = "JPN";
                  break;
               case "ko":
                  languageTag = "KOR";
                  break;
               case "zh":
                  languageTag = "CHS";
                  break;
               case "zh-cn":
                  languageTag = "CHS";
                  break;
               case "zh-hk":
                  languageTag = "CHT";
                  break;
               case "zh-mo":
                  languageTag = "CHT";
                  break;
               case "zh-tw":
                  languageTag = "CHT";
                  break;
               // Unlisted codes such as "pt-br" give an empty tag, which the blank filter below
               // drops.
               default:
                  languageTag = "";
               }
            }
         }

         String codec = StringUtils.trim(track.codec).toString();
         Locale upperRoot = Locale.ROOT;
         codec = codec.toUpperCase(upperRoot);
         // The long PGS codec id is shown as "PGS".
         if (codec.equals("HDMV_PGS_SUBTITLE")) {
            codec = "PGS";
         }

         // Blank parts are dropped before joining. A track with title "简英双语", codec
         // "hdmv_pgs_subtitle" and source "embedded" reads "CHS/ENG · PGS · " followed by the
         // embedded label.
         Iterable parts = CollectionOps.listOf(new String[]{languageTag, codec, getTrackSourceLabel(res, track.source)});
         ArrayList nonBlankParts = new ArrayList();
         for (Object part : parts) {
            if (!StringUtils.isBlank((String)part)) {
               nonBlankParts.add(part);
            }
         }

         options.add(new SubtitleOption(id, name, CollectionUtils.joinToString(nonBlankParts, " · ", null, 62)));
      }

      return options;
   }

   public static final String getSubtitleLabel(Resources res, MediaInfo mediaInfo, Locale locale) {
      mediaInfo.getClass();
      List tracks = getSubtitleTracks(mediaInfo);
      if (tracks.isEmpty()) {
         String noSubtitle = res.getString(R.string.native_movie_no_subtitle);
         return noSubtitle;
      } else if (Intrinsics.areEqual(getSelectedSubtitleId(mediaInfo), "off")) {
         String subtitleOff = res.getString(R.string.native_movie_subtitle_off);
         return subtitleOff;
      } else {
         String selectedId = getSelectedSubtitleId(mediaInfo);
         Iterator iterator = tracks.iterator();

         Object candidate;
         while(true) {
            if (iterator.hasNext()) {
               candidate = iterator.next();
               if (!((SubtitleTrack)candidate).id.equals(selectedId)) {
                  continue;
               }
               break;
            }

            candidate = null;
            break;
         }

         SubtitleTrack track = (SubtitleTrack)candidate;
         String label;
         if (track != null) {
            label = describeSubtitleTrack(track, locale, res);
         } else {
            label = res.getString(R.string.native_movie_subtitle);
         }

         return label;
      }
   }

   public static final boolean isMovieOrVideo(MediaInfo mediaInfo) {
      String type = mediaInfo.type;
      // The comparison is exact and case-sensitive, so "movie" does not match.
      return type.equals("Movie") || type.equals("Video");
   }

   public static final String getSelectedAudioId(MediaInfo mediaInfo) {
      // The saved id is trimmed before matching. When no track has it, the first track's id is
      // used, or "" when there are no tracks. Example: saved " a2 " with tracks [a1, a2] gives
      // "a2"; saved "x" gives "a1".
      String preferredId = StringUtils.trim(mediaInfo.watchState.selectedAudioId).toString();
      List tracks = mediaInfo.audioTracks;
      Iterator iterator = tracks.iterator();

      Object candidate;
      while(true) {
         if (iterator.hasNext()) {
            candidate = iterator.next();
            if (!((AudioTrack)candidate).id.equals(preferredId)) {
               continue;
            }
            break;
         }

         candidate = null;
         break;
      }

      AudioTrack match = (AudioTrack)candidate;
      String result;
      if (match != null) {
         result = match.id;
      } else {
         AudioTrack first = (AudioTrack)CollectionUtils.firstOrNull(tracks);
         String firstId;
         if (first != null) {
            firstId = first.id;
         } else {
            firstId = null;
         }

         result = firstId;
         if (firstId == null) {
            result = "";
         }
      }

      return result;
   }

   public static final String getSelectedSubtitleId(MediaInfo mediaInfo) {
      String preferredId = StringUtils.trim(mediaInfo.watchState.selectedSubtitleId).toString();
      // "off" is returned without a lookup. Only the exact trimmed word counts, so "OFF" goes on
      // to the fallback.
      if (Intrinsics.areEqual(preferredId, "off")) {
         return preferredId;
      } else {
         List tracks = getSubtitleTracks(mediaInfo);
         Iterator iterator = tracks.iterator();

         Object candidate;
         while(true) {
            if (iterator.hasNext()) {
               candidate = iterator.next();
               if (!((SubtitleTrack)candidate).id.equals(preferredId)) {
                  continue;
               }
               break;
            }

            candidate = null;
            break;
         }

         SubtitleTrack match = (SubtitleTrack)candidate;
         String result;
         if (match != null) {
            result = match.id;
         } else {
            // An unknown or empty saved id selects the first playable track rather than "off";
            // only an empty filtered list yields "off".
            SubtitleTrack first = (SubtitleTrack)CollectionUtils.firstOrNull(tracks);
            String firstId;
            if (first != null) {
               firstId = first.id;
            } else {
               firstId = null;
            }

            result = firstId;
            if (firstId == null) {
               result = "off";
            }
         }

         return result;
      }
   }

   /**
    * Returns a new list. Callers select and label from this filtered list, not from
    * mediaInfo.subtitleTracks.
    */
   public static final ArrayList getSubtitleTracks(MediaInfo mediaInfo) {
      Iterable tracks = mediaInfo.subtitleTracks;
      ArrayList result = new ArrayList();
      Iterator iterator = tracks.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         SubtitleTrack track = (SubtitleTrack)item;
         // && binds tighter than ||, so embedded tracks are kept regardless of uri while external
         // ones need a non-blank uri. source is compared exactly, without trimming or case
         // folding.
         if (track.source.equals("embedded") || track.source.equals("external") && !StringUtils.isBlank(track.uri)) {
            result.add(item);
         }
      }

      return result;
   }

   public static final String describeAudioTrack(AudioTrack track, Locale locale, Resources res) {
      String title = StringUtils.trim(track.title).toString();
      String resolved = null;
      String result;
      // A meaningful title wins. A title that is itself a known code, such as "eng", is replaced
      // by its language name, e.g. "English" for an English locale. Other titles are shown as they
      // are.
      if (!StringUtils.isBlank(title) && !isPlaceholderLanguage(title)) {
         Locale root = Locale.ROOT;
         String normalized = StringPadder.lowercase(root, title, root);
         if (LANGUAGE_ALIASES.containsKey(normalized) || SUPPORTED_LOCALES.contains(normalized)) {
            String displayName = getLanguageDisplayName(normalized, locale);
            if (!StringUtils.isBlank(displayName)) {
               resolved = displayName;
            }
         }

         result = resolved;
         if (resolved == null) {
            result = title;
         }

         return result;
      } else {
         // Without a usable title, the language name is tried, then the upper-cased codec inside
         // the audio_format string, then the unknown string.
         String languageName = getLanguageDisplayName(track.language, locale);
         if (StringUtils.isBlank(languageName)) {
            String codec = StringUtils.trim(track.codec).toString();
            Locale root = Locale.ROOT;
            codec = codec.toUpperCase(root);
            if (!StringUtils.isBlank(codec)) {
               resolved = codec;
            }

            if (resolved != null) {
               result = res.getString(R.string.native_movie_audio_format, resolved);
               if (result != null) {
                  return result;
               }
            }

            return res.getString(R.string.native_movie_audio_unknown);
         } else {
            return languageName;
         }
      }
   }

   public static final String describeSubtitleTrack(SubtitleTrack track, Locale locale, Resources res) {
      String label = StringUtils.trim(track.title).toString();
      // This follows the same order as audio but without the code translation and codec steps, so
      // a title like "eng" is shown as it stands.
      label = !StringUtils.isBlank(label) && !isPlaceholderLanguage(label) ? label : (!StringUtils.isBlank(label = getLanguageDisplayName(track.language, locale)) ? label : res.getString(R.string.native_movie_subtitle_unknown));
      return label;
   }

   public static final boolean isPlaceholderLanguage(String language) {
      String trimmed = StringUtils.trim(language).toString();
      Locale root = Locale.ROOT;
      String normalized = StringPadder.lowercase(root, trimmed, root);
      if (!normalized.equals("und")) {
         // Matches ids like "embedded:1" or "0:external:eng.srt": optional numeric prefixes, a
         // source word, a colon and any rest. Such titles, and "und", are treated as carrying no
         // name.
         Pattern pattern = Pattern.compile("(?:\\d+:)*(?:embedded|external):.+");
         if (!pattern.matcher(normalized).matches()) {
            return false;
         }
      }

      return true;
   }

   public static final String getLanguageDisplayName(String language, Locale locale) {
      String replaced = StringMatchUtil.replaceChar(StringUtils.trim(language).toString(), '_', '-');
      Locale root = Locale.ROOT;
      String normalized = StringPadder.lowercase(root, replaced, root);
      // Blank input and "und" give "", which callers treat as no name.
      if (!StringUtils.isBlank(normalized) && !normalized.equals("und")) {
         String tag = (String)LANGUAGE_ALIASES.get(normalized);
         if (tag == null) {
            tag = normalized;
         }

         // zh-tw, zh-hk and zh-mo all show as Traditional, while plain "zh" goes on to the JDK
         // name.
         Set traditionalTags = CollectionUtils2.setOf(new String[]{"zh-tw", "zh-hk", "zh-mo"});
         String label;
         // Chinese variants get fixed labels instead of the JDK's display names: in Chinese when
         // the UI locale's language is zh, and in English otherwise.
         if (tag.equals("zh-cn")) {
            if (Intrinsics.areEqual(locale.getLanguage(), "zh")) {
               label = "中文（简体）";
            } else {
               label = "Chinese (Simplified)";
            }

            return label;
         } else if (traditionalTags.contains(tag)) {
            if (Intrinsics.areEqual(locale.getLanguage(), "zh")) {
               label = "中文（繁体）";
            } else {
               label = "Chinese (Traditional)";
            }

            return label;
         } else {
            String displayLanguage = Locale.forLanguageTag(tag).getDisplayLanguage(locale);
            String displayName = StringUtils.trim(displayLanguage).toString();
            // Locale.getDisplayLanguage returns the code itself when it knows no name. That case,
            // like a blank result, falls back to the upper-cased normalized input, e.g. "xx" gives
            // "XX".
            if (StringUtils.isBlank(displayName) || displayName.equalsIgnoreCase(tag)) {
               displayName = null;
            }

            if (displayName == null) {
               return normalized.toUpperCase(root);
            } else {
               return displayName;
            }
         }
      } else {
         return "";
      }
   }

   public static final String getTrackSourceLabel(Resources res, String sourceKind) {
      String trimmed = StringUtils.trim(sourceKind).toString();
      Locale root = Locale.ROOT;
      // Unlike getSubtitleTracks, source kinds are trimmed and lower-cased here, so " Embedded "
      // still gets the localized label.
      String normalized = StringPadder.lowercase(root, trimmed, root);
      if (normalized.equals("embedded")) {
         return res.getString(R.string.native_movie_track_source_embedded);
      }

      if (normalized.equals("external")) {
         return res.getString(R.string.native_movie_track_source_external);
      }

      // Other sources are shown trimmed and upper-cased, e.g. " http " becomes "HTTP".
      return StringUtils.trim(sourceKind).toString().toUpperCase(root);
   }

   /**
    * The player's subtitle row title: the track's title unless blank or a placeholder, then its
    * name the same way, then the language's name in locale, then unknown.
    */
   public static final String subtitleLabel(String title, String name, String language, Locale locale, String unknown) {
      for (String candidate : new String[]{title, name}) {
         // The null check comes first so absent values fall through. For example, title "und" and
         // name " English SDH " yield "English SDH".
         if (candidate != null && !StringUtils.isBlank(candidate) && !isPlaceholderLanguage(candidate)) {
            return StringUtils.trim(candidate).toString();
         }
      }
      return displayLanguage(language, locale, unknown);
   }

   /** The language's name in locale (see getLanguageDisplayName), or fallback when there is none. */
   public static final String displayLanguage(String language, Locale locale, String fallback) {
      // A null language skips normalization and returns the fallback directly.
      if (language == null) {
         return fallback;
      }
      String name = getLanguageDisplayName(language, locale);
      return StringUtils.isBlank(name) ? fallback : name;
   }

   /** Whether text is only a language code ("eng", "zh-cn", "fr"), not a name worth showing. */
   public static final boolean isLanguageCode(String text) {
      Locale root = Locale.ROOT;
      String normalized = StringPadder.lowercase(root, StringMatchUtil.replaceChar(StringUtils.trim(text).toString(), '_', '-'), root);
      // Besides the alias keys and supported tags, any two-letter code from Locale.getISOLanguages
      // counts, so "pt" is a code but "por" is not.
      return LANGUAGE_ALIASES.containsKey(normalized) || SUPPORTED_LOCALES.contains(normalized)
            || (normalized.length() == 2 && java.util.Arrays.asList(Locale.getISOLanguages()).contains(normalized));
   }

   /** A MIME type or format name trimmed and in lower case; null when blank. */
   public static final String normalizedMime(String mimeType) {
      // Example: " Text/VTT " gives "text/vtt"; null and blank both give null.
      if (mimeType == null || StringUtils.isBlank(mimeType)) {
         return null;
      }
      Locale root = Locale.ROOT;
      return StringPadder.lowercase(root, StringUtils.trim(mimeType).toString(), root);
   }
}
