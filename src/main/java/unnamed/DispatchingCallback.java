/*
 * Routes one-argument callbacks through a single function-reference class whose kind field picks
 * the behavior. Some kinds serve the actor, detail, directory, genre and home activities; others
 * handle video formats on a NativeVideoPlayer. The inherited receiver is cast to whatever type
 * each kind expects, so kind and receiver must match from construction on. Navigation kinds build
 * intents carrying an origin string and an id, track kinds rebuild MediaInfo and pass it to
 * switchMedia, and paging kinds load more data as focus nears a list's end. Kind 20 runs
 * selectDecoderFormat, which may lower an AVC or HEVC codec level before decoder selection.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.ActorActivity;
import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;
import com.lorrevex.app.nativemovie.NativeMovieDirectoryActivity;
import com.lorrevex.app.nativemovie.NativeMovieGenreActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

import io.github.anilbeesetti.nextlib.media3ext.ffdecoder.FfmpegLibrary;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements Transform through invoke; one instance serves one kind, and any kind outside 0 to 20
 * falls to the default branch, which handles mg0 sources.
 */
public final class DispatchingCallback extends FunctionReferenceBase implements Transform {
    /**
     * Set once at construction and read on every invoke; it decides both how the argument is cast
     * and how receiver is cast.
     */
    public final int kind;

    /**
     * Passes the function-reference metadata to FunctionReferenceBase unchanged and only stores
     * kind; a kind that does not fit the receiver's type fails with ClassCastException on the
     * first invoke.
     */
    public DispatchingCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, int offset, int kind) {
        super(arity, receiver, owner, name, signature, flags, offset);
        this.kind = kind;
    }

    // Picks the format to hand to the decoder: the original one, one with a relaxed codec level,
    // or one without the declared AVC profile.
    private final Object selectDecoderFormat(Object o) {
        // The argument must be a Format; getClass acts as a null check, throwing
        // NullPointerException before any work is done.
        Format format = (Format) o;
        format.getClass();
        NativeVideoPlayer nativeVideoPlayer = (NativeVideoPlayer) this.receiver;
        // All later checks read the Dolby Vision-adjusted format, and every path returns either it
        // or a copy built from it, never the raw argument.
        Format adjusted = nativeVideoPlayer.adjustDolbyVisionFormat(format);
        String mimeType = adjusted.sampleMimeType;
        EglConfigSpec colorInfo = adjusted.colorInfo;
        int formatKind = adjusted.roleFlags;
        float frameRate = adjusted.frameRate;
        int height = adjusted.height;
        int width = adjusted.width;
        String codecs = adjusted.codecs;
        // Without a MIME type no rewriting is tried and the adjusted format is returned as is.
        if (mimeType != null) {
            Set set = CodecPatterns.allowedLevels;
            String trimmedCodecs = codecs != null ? StringUtils.trim(codecs).toString() : null;
            // Null codecs are matched as an empty string, so the pattern calls always get a
            // non-null input.
            if (trimmedCodecs == null) {
                trimmedCodecs = "";
            }
            String relaxedCodecs = null;
            // AVC first tries the main pattern, whose groups are prefix, hex profile, constraint
            // flags and hex level; the decimal fallback pattern is tried only when the main one
            // does not match.
            if (mimeType.equals("video/avc")) {
                Set allowedLevels = CodecPatterns.allowedLevels;
                MatchResult avcMatch = CodecPatterns.avcPattern.b(trimmedCodecs);
                if (avcMatch != null) {
                    Object profileGroup = ((GroupList) avcMatch.w()).get(2);
                    profileGroup.getClass();
                    Integer profile = NumberParsing.parseIntOrNull(16, (String) profileGroup);
                    // Only profiles contained in the allowedLevels set are rewritten; any other
                    // profile keeps its declared codec string.
                    if (profile != null && allowedLevels.contains(profile)) {
                        Object levelGroup = ((GroupList) avcMatch.w()).get(4);
                        levelGroup.getClass();
                        Integer level = NumberParsing.parseIntOrNull(16, (String) levelGroup);
                        // The level is parsed as hex, so a group of 28 reads as 40; anything above
                        // 10 is lowered.
                        if (level != null && level.intValue() > 10) {
                            // Rebuilds the string as lowercase prefix, dot, uppercase profile,
                            // uppercase constraints and the new level, so only the level part
                            // differs from the input.
                            StringBuilder sb = new StringBuilder(trimmedCodecs.length());
                            Object prefixGroup = ((GroupList) avcMatch.w()).get(1);
                            prefixGroup.getClass();
                            String prefix = (String) prefixGroup;
                            Locale locale = Locale.ROOT;
                            locale.getClass();
                            String lowerCase = prefix.toLowerCase(locale);
                            lowerCase.getClass();
                            sb.append(lowerCase);
                            sb.append('.');
                            Object profileHexGroup = ((GroupList) avcMatch.w()).get(2);
                            profileHexGroup.getClass();
                            String profileHex = ((String) profileHexGroup).toUpperCase(locale);
                            profileHex.getClass();
                            sb.append(profileHex);
                            Object constraintGroup = ((GroupList) avcMatch.w()).get(3);
                            constraintGroup.getClass();
                            String constraints = ((String) constraintGroup).toUpperCase(locale);
                            constraints.getClass();
                            sb.append(constraints);
                            CharUtils.checkRadix(16);
                            // The new level is always decimal 10 written in base 16, padded to two
                            // characters and uppercased before it is appended.
                            String levelHex = Integer.toString(10, 16);
                            levelHex.getClass();
                            String paddedLevel = StringUtils.padStart(2, levelHex).toUpperCase(locale);
                            paddedLevel.getClass();
                            sb.append(paddedLevel);
                            relaxedCodecs = sb.toString();
                        }
                    }
                } else {
                    // The fallback form has decimal profile and level groups; for example profile
                    // 100 with level 41 becomes the formatted prefix followed by .100.10.
                    MatchResult fallbackMatch = CodecPatterns.avcFallbackPattern.b(trimmedCodecs);
                    if (fallbackMatch != null) {
                        Object profileGroup = ((GroupList) fallbackMatch.w()).get(2);
                        profileGroup.getClass();
                        Integer profile = NumberParsing.parseIntOrNull(10, (String) profileGroup);
                        if (profile != null) {
                            int profileValue = profile.intValue();
                            if (allowedLevels.contains(profile)) {
                                Object levelGroup = ((GroupList) fallbackMatch.w()).get(3);
                                levelGroup.getClass();
                                Integer level = NumberParsing.parseIntOrNull(10, (String) levelGroup);
                                if (level != null && level.intValue() > 10) {
                                    Object prefixGroup = ((GroupList) fallbackMatch.w()).get(1);
                                    prefixGroup.getClass();
                                    String prefix = (String) prefixGroup;
                                    Locale locale = Locale.ROOT;
                                    relaxedCodecs = StringPadder.format(locale, prefix, locale) + "." + profileValue + ".10";
                                }
                            }
                        }
                    }
                }
            } else if (mimeType.equals("video/hevc")) {
                // HEVC is rewritten only for profiles 1 and 2 whose parsed level exceeds 30; the
                // level is replaced by 30, while groups 3 and 6 are copied through.
                MatchResult hevcMatch = CodecPatterns.hevcPattern.b(trimmedCodecs);
                if (hevcMatch != null) {
                    Object profileGroup = ((GroupList) hevcMatch.w()).get(2);
                    profileGroup.getClass();
                    String profile = (String) profileGroup;
                    if (profile.equals("1") || profile.equals("2")) {
                        Object levelGroup = ((GroupList) hevcMatch.w()).get(5);
                        levelGroup.getClass();
                        Integer level = NumberParsing.parseIntOrNull(10, (String) levelGroup);
                        if (level != null && level.intValue() > 30) {
                            StringBuilder sb = new StringBuilder(trimmedCodecs.length());
                            Object prefixGroup = ((GroupList) hevcMatch.w()).get(1);
                            prefixGroup.getClass();
                            String prefix = (String) prefixGroup;
                            Locale locale = Locale.ROOT;
                            locale.getClass();
                            String lowerCase = prefix.toLowerCase(locale);
                            lowerCase.getClass();
                            sb.append(lowerCase);
                            sb.append('.');
                            sb.append(profile);
                            sb.append((String) ((GroupList) hevcMatch.w()).get(3));
                            sb.append('.');
                            Object tierGroup = ((GroupList) hevcMatch.w()).get(4);
                            tierGroup.getClass();
                            // The tier is uppercased and immediately followed by 30, so tier l
                            // with level 153 becomes L30.
                            String tier = ((String) tierGroup).toUpperCase(locale);
                            tier.getClass();
                            sb.append(tier);
                            sb.append(30);
                            sb.append((String) ((GroupList) hevcMatch.w()).get(6));
                            relaxedCodecs = sb.toString();
                        }
                    }
                }
            }
            // relaxedCodecs stays null unless a level was lowered above; only then does decoder
            // probing decide which format to return.
            if (relaxedCodecs != null) {
                List decoders;
                // Decoder lists come from lazily computed player fields, one for AVC and one for
                // HEVC.
                if (mimeType.equals("video/avc")) {
                    decoders = (List) nativeVideoPlayer.audioFormatLazy.getValue();
                } else if (mimeType.equals("video/hevc")) {
                    decoders = (List) nativeVideoPlayer.decoderQueryLazy.getValue();
                } else {
                    decoders = EmptyList2.INSTANCE;
                }
                // relaxedFormat is a copy of the adjusted format that differs only in its codecs
                // string.
                PlaybackConfig builder = adjusted.buildUpon();
                builder.codecs = relaxedCodecs;
                Format relaxedFormat = new Format(builder);
                // Some decoder already accepts the format as declared.
                if (decoders == null || !decoders.isEmpty()) {
                    for (Object candidate : decoders) {
                        if (nativeVideoPlayer.isDecoderFormatSupported((ErrorContext) candidate, adjusted, false)) {
                            return adjusted;
                        }
                    }
                }
                ErrorContext levelDecoder = null;
                // Looks for the first decoder with no recorded failure for this format that
                // accepts the declared format when checked with the flag true and the relaxed
                // format when checked with the flag false.
                for (Object candidate : decoders) {
                    ErrorContext decoder = (ErrorContext) candidate;
                    String decoderName = decoder.name;
                    decoderName.getClass();
                    // A null key means no failure record can apply, so the decoder counts as not
                    // failed.
                    HardwareFailure failure = NativeVideoPlayer.hardwareDecoderKey(decoderName, adjusted);
                    boolean failed;
                    if (failure == null) {
                        failed = false;
                    } else {
                        // hardwareFailures is shared, so reads lock on the set itself, as kind 18
                        // does.
                        synchronized (nativeVideoPlayer.hardwareFailures) {
                            failed = nativeVideoPlayer.hardwareFailures.contains(failure);
                        }
                    }
                    if (!failed && nativeVideoPlayer.isDecoderFormatSupported(decoder, adjusted, true) && nativeVideoPlayer.isDecoderFormatSupported(decoder, relaxedFormat, false)) {
                        levelDecoder = decoder;
                        break;
                    }
                }
                Format profileFreeFormat = null;
                // A profile-free AVC format is built only when roleFlags is 0, colorInfo is null
                // and findAvcMatch accepts the trimmed codecs.
                if (formatKind == 0 && colorInfo == null) {
                    Set set3 = CodecPatterns.allowedLevels;
                    if (mimeType.equals("video/avc")) {
                        String trimmed = codecs != null ? StringUtils.trim(codecs).toString() : null;
                        if (CodecPatterns.findAvcMatch(trimmed == null ? "" : trimmed) != null) {
                            PlaybackConfig profileFreeBuilder = adjusted.buildUpon();
                            // Clearing codecs drops the declared profile and level together, while
                            // buildUpon keeps the other fields of the adjusted format.
                            profileFreeBuilder.codecs = null;
                            profileFreeFormat = new Format(profileFreeBuilder);
                        }
                    }
                }
                ErrorContext profileDecoder = null;
                // The profile-free probe runs only when no decoder accepted the relaxed level, and
                // it skips decoders that isHardwareConfigFailed reports for this format.
                if (levelDecoder == null && profileFreeFormat != null) {
                    for (Object candidate : decoders) {
                        ErrorContext decoder = (ErrorContext) candidate;
                        String decoderName = decoder.name;
                        decoderName.getClass();
                        if (!nativeVideoPlayer.isHardwareConfigFailed(decoderName, adjusted) && nativeVideoPlayer.isDecoderFormatSupported(decoder, profileFreeFormat, false)) {
                            profileDecoder = decoder;
                            break;
                        }
                    }
                }
                // Results are checked in order: the profile-free format if a decoder took it, then
                // the adjusted format for a legacy probe, then the adjusted format with a
                // software-fallback note, and otherwise the relaxed format.
                if (profileDecoder != null && profileFreeFormat != null) {
                    MediaUtils.createWithUrl("NativeVideoExoTracks").info("Hardware decoder %s accepted AVC after ignoring the declared profile; preserving codec initialization data. Codec: %s -> <unknown-profile>. Format: %sx%s@%s.", profileDecoder.name, codecs == null ? "<none>" : codecs, Integer.valueOf(width), Integer.valueOf(height), Float.valueOf(frameRate));
                    return profileFreeFormat;
                }
                // The legacy probe applies only when the displayFeatureLazy flag is true and
                // FormatChecks allows it for this format; the format is returned unchanged.
                if (levelDecoder == null && ((Boolean) nativeVideoPlayer.displayFeatureLazy.getValue()).booleanValue() && FormatChecks.isLegacyProbeAllowed(adjusted)) {
                    MediaUtils.createWithUrl("NativeVideoExoTracks").info("strict %s capability metadata rejected this video; allowing legacy hardware probe. Codec: %s. Format: %sx%s@%s.", NativeVideoPlayer.simplifyCodec(mimeType), codecs == null ? "<none>" : codecs, Integer.valueOf(width), Integer.valueOf(height), Float.valueOf(frameRate));
                    return adjusted;
                }
                if (levelDecoder == null) {
                    // Software decoding counts as available only for plain formats, with roleFlags
                    // 0 and no colorInfo, whose MIME type FFmpeg supports.
                    boolean softwareAvailable = formatKind == 0 && colorInfo == null && FfmpegLibrary.supportsFormat(mimeType);
                    String codecName = NativeVideoPlayer.simplifyCodec(mimeType);
                    String reason = StringPadder.join("hardware ", codecName, " support was unavailable after level relaxation");
                    // Only the first reason is kept: fallbackDecoderName is written just while it
                    // is null, and failureKind is set only if nothing set it earlier.
                    if (softwareAvailable && nativeVideoPlayer.fallbackDecoderName == null) {
                        if (nativeVideoPlayer.failureKind == null) {
                            nativeVideoPlayer.failureKind = "no-hardware-decoder";
                        }
                        nativeVideoPlayer.fallbackDecoderName = reason;
                    }
                    MediaUtils.createWithUrl("NativeVideoExoTracks").info(softwareAvailable ? "No hardware %s decoder supports this video after level relaxation; using FFmpeg software decoding. Codec: %s -> %s." : "No hardware %s decoder supports this video after level relaxation, and FFmpeg software decoding is unavailable. Codec: %s -> %s.", codecName, codecs == null ? "<none>" : codecs, relaxedCodecs);
                    // The adjusted format is returned in both log branches; the relaxed codecs
                    // string appears only in the log message.
                    return adjusted;
                }
                MediaUtils.createWithUrl("NativeVideoExoTracks").info("Hardware decoder %s rejected the declared %s level; retrying with codec %s instead of %s. Format: %sx%s@%s.", levelDecoder.name, NativeVideoPlayer.simplifyCodec(mimeType), relaxedCodecs, codecs == null ? "<none>" : codecs, Integer.valueOf(width), Integer.valueOf(height), Float.valueOf(frameRate));
                // Reached only when levelDecoder was found, meaning some decoder accepted the
                // relaxed format.
                return relaxedFormat;
            }
        }
        return adjusted;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts the argument and the receiver to its own types; a mismatch throws
        // ClassCastException, and getClass calls reject a null argument.
        int kind = this.kind;
        switch (kind) {
            // Actor screen item click: opens the detail screen only for a present, positive media
            // id, passing on the actor screen's origin.
            case 0: {
                NativeMovieItem item = (NativeMovieItem) obj;
                item.getClass();
                ActorActivity actorActivity = (ActorActivity) this.receiver;
                actorActivity.getClass();
                Long id = item.mediaId;
                if (id != null) {
                    long mediaId = id.longValue();
                    if (mediaId > 0) {
                        String origin = actorActivity.origin;
                        origin.getClass();
                        Intent intent = new Intent(actorActivity, (Class<?>) NativeMovieDetailActivity.class).putExtra("nativeMovieDetailOrigin", origin);
                        intent.getClass();
                        actorActivity.startActivity(intent.putExtra("nativeMovieDetailMediaId", mediaId));
                    }
                }
                return Unit2.INSTANCE;
            }
            // Hands the string to BrowserTracker's static handler as a MessageTask instead of
            // handling it inline.
            case 1: {
                String result = (String) obj;
                result.getClass();
                BrowserTracker browserTracker = (BrowserTracker) this.receiver;
                browserTracker.getClass();
                BrowserTracker.handler.post(new MessageTask(result, 1));
                return Unit2.INSTANCE;
            }
            // Cast credit click: the TMDB id is trimmed and a blank id opens nothing; otherwise
            // the actor screen opens with the detail screen's origin.
            case 2: {
                CastCredit credit = (CastCredit) obj;
                credit.getClass();
                NativeMovieDetailActivity activity = (NativeMovieDetailActivity) this.receiver;
                int defaultIndex = NativeMovieDetailActivity.DEFAULT_INDEX;
                activity.getClass();
                String trimmed = StringUtils.trim(credit.tmdbId).toString();
                String tmdbId = null;
                if (!StringUtils.isBlank(trimmed)) {
                    tmdbId = trimmed;
                }
                if (tmdbId != null) {
                    String origin = activity.origin;
                    origin.getClass();
                    Intent intent = new Intent(activity, (Class<?>) ActorActivity.class).putExtra("nativeMovieActorOrigin", origin);
                    intent.getClass();
                    activity.startActivity(intent.putExtra("nativeMovieActorTmdbId", tmdbId));
                }
                return Unit2.INSTANCE;
            }
            // Reacts to a media item; nothing happens until the detail screen has loaded its
            // details.
            case 3: {
                MediaInfo media = (MediaInfo) obj;
                media.getClass();
                long mediaId = media.id;
                NativeMovieDetailActivity activity = (NativeMovieDetailActivity) this.receiver;
                AtomicInteger generation = activity.loadGeneration;
                MovieDetails movieDetails = activity.detail;
                if (movieDetails != null) {
                    MediaInfo current = movieDetails.item;
                    // The same item is already shown; if a load for a different id is pending,
                    // bumping the generation means the counter no longer equals the value that
                    // load began with.
                    if (current != null && current.id == mediaId) {
                        Long loadedId = activity.loadedMediaId;
                        if (loadedId != null && loadedId.longValue() != mediaId) {
                            generation.incrementAndGet();
                            activity.loadedMediaId = null;
                        }
                    } else {
                        // A different item: records its id, takes the next generation and runs
                        // DeferredTask on the executor with that generation and the current
                        // details.
                        activity.loadedMediaId = Long.valueOf(mediaId);
                        int requestGeneration = generation.incrementAndGet();
                        activity.executor.execute(new DeferredTask(activity, media, requestGeneration, movieDetails, 0));
                    }
                }
                return Unit2.INSTANCE;
            }
            // Audio track choice: the trimmed id must match a track of a movie or video item and
            // differ from the selected one; a copy with the new audio id then goes to switchMedia
            // with a failure message.
            case 4: {
                String result = (String) obj;
                result.getClass();
                NativeMovieDetailActivity activity = (NativeMovieDetailActivity) this.receiver;
                MovieDetails movieDetails = activity.detail;
                if (movieDetails != null) {
                    MediaInfo media = movieDetails.item;
                    String audioId = StringUtils.trim(result).toString();
                    if (TrackLabels.isMovieOrVideo(media)) {
                        List tracks = media.audioTracks;
                        if (tracks == null || !tracks.isEmpty()) {
                            Iterator iterator = tracks.iterator();
                            // Scans the tracks; when none has the id, the callback returns without
                            // switching.
                            do {
                                if (!iterator.hasNext()) {
                                    return Unit2.INSTANCE;
                                }
                            } while (!((AudioTrack) iterator.next()).id.equals(audioId));
                            if (!TrackLabels.getSelectedAudioId(media).equals(audioId)) {
                                MediaInfo updated = MediaInfo.copy(media, 0, null, WatchState.copy(media.watchState, 0, null, audioId, false, 95), 268435455);
                                String string = activity.getString(R.string.native_movie_audio_switch_failed);
                                string.getClass();
                                activity.switchMedia(movieDetails, media, updated, string, new SwitchAction(activity, media, audioId, 0));
                            }
                        }
                    }
                }
                return Unit2.INSTANCE;
            }
            // Subtitle choice: ids offered by getSubtitleOptions are gathered into a set, and the
            // switch runs only for an offered id that differs from the current selection.
            case 5: {
                String result = (String) obj;
                result.getClass();
                NativeMovieDetailActivity activity = (NativeMovieDetailActivity) this.receiver;
                MovieDetails movieDetails = activity.detail;
                if (movieDetails != null) {
                    MediaInfo media = movieDetails.item;
                    String subtitleId = StringUtils.trim(result).toString();
                    Resources resources = activity.getResources();
                    resources.getClass();
                    ItemListBuilder subtitleOptions = TrackLabels.getSubtitleOptions(resources, media, activity.getLocale());
                    LinkedHashSet values = new LinkedHashSet();
                    ListIterator listIterator = subtitleOptions.listIterator(0);
                    while (true) {
                        ListIterator wrapper = listIterator;
                        if (!wrapper.hasNext()) {
                            break;
                        }
                        values.add(((SubtitleOption) wrapper.next()).id);
                    }
                    if (TrackLabels.isMovieOrVideo(media) && values.contains(subtitleId) && !Intrinsics.areEqual(TrackLabels.getSelectedSubtitleId(media), subtitleId)) {
                        MediaInfo updated = MediaInfo.copy(media, 0, null, WatchState.copy(media.watchState, 0, subtitleId, null, false, 111), 268435455);
                        String string = activity.getString(R.string.native_movie_subtitle_switch_failed);
                        string.getClass();
                        activity.switchMedia(movieDetails, media, updated, string, new SwitchAction(activity, media, subtitleId, 1));
                    }
                }
                return Unit2.INSTANCE;
            }
            // Remembers the focused grid position on the directory screen.
            case 6: {
                int position = ((Number) obj).intValue();
                ((NativeMovieDirectoryActivity) this.receiver).focusedIndex = position;
                return Unit2.INSTANCE;
            }
            // Directory and mosaic items open another directory screen with the item id, and every
            // other kind opens the detail screen. Items without an id do nothing, and an unset
            // origin throws.
            case 7: {
                NativeMovieItem item = (NativeMovieItem) obj;
                item.getClass();
                NativeMovieDirectoryActivity activity = (NativeMovieDirectoryActivity) this.receiver;
                int defaultIndex = NativeMovieDirectoryActivity.DEFAULT_INDEX;
                activity.getClass();
                Long id = item.mediaId;
                if (id != null) {
                    long itemId = id.longValue();
                    MediaKind browseMode = item.kind;
                    if (browseMode == MediaKind.DIRECTORY || browseMode == MediaKind.MOSAIC) {
                        String origin = activity.origin;
                        if (origin == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("origin");
                            throw null;
                        }
                        Intent intent = new Intent(activity, (Class<?>) NativeMovieDirectoryActivity.class).putExtra("nativeMovieDirectoryOrigin", origin);
                        intent.getClass();
                        activity.startActivity(intent.putExtra("nativeMovieDirectoryId", itemId));
                    } else {
                        String origin = activity.origin;
                        if (origin == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("origin");
                            throw null;
                        }
                        Intent intent = new Intent(activity, (Class<?>) NativeMovieDetailActivity.class).putExtra("nativeMovieDetailOrigin", origin);
                        intent.getClass();
                        activity.startActivity(intent.putExtra("nativeMovieDetailMediaId", itemId));
                    }
                }
                return Unit2.INSTANCE;
            }
            // Paging: when at most two rows of items remain from the focused position, the next
            // page is requested. With 40 items, spanCount 5 and position 30, remaining is 10,
            // which equals 10, so loadPage(false) runs.
            case 8: {
                int position = ((Number) obj).intValue();
                NativeMovieGenreActivity activity = (NativeMovieGenreActivity) this.receiver;
                activity.focusedIndex = position;
                NativeMovieCardAdapter adapter = activity.gridAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                    throw null;
                }
                int remaining = adapter.items.size() - position;
                CastSource metrics = activity.metrics;
                if (metrics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("metrics");
                    throw null;
                }
                if (remaining <= metrics.spanCount * 2) {
                    activity.loadPage(false);
                }
                return Unit2.INSTANCE;
            }
            // Same navigation as kind 7, for the genre screen.
            case 9: {
                NativeMovieItem item = (NativeMovieItem) obj;
                item.getClass();
                NativeMovieGenreActivity activity = (NativeMovieGenreActivity) this.receiver;
                int startIndex = NativeMovieGenreActivity.START_INDEX;
                activity.getClass();
                Long id = item.mediaId;
                if (id != null) {
                    long itemId = id.longValue();
                    MediaKind browseMode = item.kind;
                    if (browseMode == MediaKind.DIRECTORY || browseMode == MediaKind.MOSAIC) {
                        String origin = activity.origin;
                        if (origin == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("origin");
                            throw null;
                        }
                        Intent intent = new Intent(activity, (Class<?>) NativeMovieDirectoryActivity.class).putExtra("nativeMovieDirectoryOrigin", origin);
                        intent.getClass();
                        activity.startActivity(intent.putExtra("nativeMovieDirectoryId", itemId));
                    } else {
                        String origin = activity.origin;
                        if (origin == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("origin");
                            throw null;
                        }
                        Intent intent = new Intent(activity, (Class<?>) NativeMovieDetailActivity.class).putExtra("nativeMovieDetailOrigin", origin);
                        intent.getClass();
                        activity.startActivity(intent.putExtra("nativeMovieDetailMediaId", itemId));
                    }
                }
                return Unit2.INSTANCE;
            }
            // Remembers the home row key at the position; storing the existing offset or 0 ensures
            // the key has an entry without changing a stored one.
            case 10: {
                int position = ((Number) obj).intValue();
                NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.receiver;
                NativeMovieHomeAdapter homeAdapter = activity.homeAdapter;
                if (homeAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                    throw null;
                }
                String sectionKey = homeAdapter.sectionKeyAt(position);
                if (sectionKey != null) {
                    activity.lastHomeItemKey = sectionKey;
                    LinkedHashMap offsets = activity.homeRowOffsets;
                    Integer offset = (Integer) offsets.get(sectionKey);
                    offsets.put(sectionKey, Integer.valueOf(offset != null ? offset.intValue() : 0));
                }
                return Unit2.INSTANCE;
            }
            // Kinds 11 and 12 are identical and both forward to onHeaderTabClicked.
            case 11: {
                HomeSection section = (HomeSection) obj;
                section.getClass();
                NativeMovieHomeActivity.onHeaderTabClicked((NativeMovieHomeActivity) this.receiver, section);
                return Unit2.INSTANCE;
            }
            case 12: {
                HomeSection section = (HomeSection) obj;
                section.getClass();
                NativeMovieHomeActivity.onHeaderTabClicked((NativeMovieHomeActivity) this.receiver, section);
                return Unit2.INSTANCE;
            }
            // Tab selection is ignored unless ready is exactly TRUE, so a null or false ready
            // drops it.
            case 13: {
                HomeSection section = (HomeSection) obj;
                section.getClass();
                NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.receiver;
                if (Intrinsics.areEqual(activity.ready, Boolean.TRUE)) {
                    activity.selectTab(section);
                }
                return Unit2.INSTANCE;
            }
            // Skips stale events: runs only if the layout manager tracks no focus or tracks this
            // same position.
            case 14: {
                int position = ((Number) obj).intValue();
                NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.receiver;
                EnumMap tabAdapters = activity.tabAdapters;
                FocusAwareGridLayoutManager layoutManager = activity.gridLayoutManager;
                Integer focused = layoutManager != null ? layoutManager.focusTracker.position : null;
                if (focused == null || focused.intValue() == position) {
                    // Stores both the position and the card title per tab, then applies the
                    // two-row paging rule of kind 8 to the current tab's adapter, counting a
                    // missing adapter as zero items.
                    activity.tabFocusPosition.put(activity.currentTab, Integer.valueOf(position));
                    NativeMovieCardAdapter adapter = (NativeMovieCardAdapter) tabAdapters.get(activity.currentTab);
                    if (adapter != null) {
                        String key = adapter.getTitleAt(position);
                        if (key != null) {
                            activity.tabFocusKey.put(activity.currentTab, key);
                        }
                    }
                    activity.scrollCardsTo(1);
                    NativeMovieCardAdapter currentAdapter = (NativeMovieCardAdapter) tabAdapters.get(activity.currentTab);
                    int remaining = (currentAdapter != null ? currentAdapter.items.size() : 0) - position;
                    CastSource metrics = activity.metrics;
                    if (metrics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("metrics");
                        throw null;
                    }
                    if (remaining <= metrics.spanCount * 2) {
                        NativeMovieHomeActivity.loadTabDefault(activity, activity.currentTab, 6);
                    }
                }
                return Unit2.INSTANCE;
            }
            case 15: {
                NativeMovieItem item = (NativeMovieItem) obj;
                item.getClass();
                NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.receiver;
                Set set = NativeMovieHomeActivity.SELECT_KEY_CODES;
                activity.openItem(item);
                return Unit2.INSTANCE;
            }
            // Returns the home row offset for a position instead of Unit.
            case 16: {
                int position = ((Number) obj).intValue();
                NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.receiver;
                Set set = NativeMovieHomeActivity.SELECT_KEY_CODES;
                return activity.homeRowOffsetAt(position);
            }
            // True only when no Dolby Vision fallback has happened, the player supports Dolby
            // Vision and the format carries a Dolby Vision codec.
            case 17: {
                Format format = (Format) obj;
                format.getClass();
                NativeVideoPlayer nativeVideoPlayer = (NativeVideoPlayer) this.receiver;
                return Boolean.valueOf(!nativeVideoPlayer.dvFallbackTriggered && nativeVideoPlayer.supportsDolbyVision() && DolbyVisionUtil.isDolbyVisionCodec(format));
            }
            // Reports whether a hardware failure was recorded for this exact format: MIME type
            // equal ignoring case, stored decoderName equal to the codec string from codecFor, and
            // the same width and height.
            case 18: {
                Format format = (Format) obj;
                format.getClass();
                NativeVideoPlayer nativeVideoPlayer = (NativeVideoPlayer) this.receiver;
                nativeVideoPlayer.getClass();
                boolean matched = false;
                String mimeType = format.sampleMimeType;
                if (mimeType != null) {
                    Set set = CodecPatterns.allowedLevels;
                    String codec = CodecPatterns.codecFor(mimeType, format.codecs);
                    if (codec != null) {
                        // The whole scan holds the hardwareFailures lock, matching the locked read
                        // in selectDecoderFormat.
                        synchronized (nativeVideoPlayer.hardwareFailures) {
                            LinkedHashSet failures = nativeVideoPlayer.hardwareFailures;
                            if (!failures.isEmpty()) {
                                Iterator iterator = failures.iterator();
                                while (iterator.hasNext()) {
                                    HardwareFailure hardwareFailure = (HardwareFailure) iterator.next();
                                    if (StringMatchUtil.equalsIgnoreCaseNullable(hardwareFailure.mimeType, mimeType) && hardwareFailure.decoderName.equals(codec) && hardwareFailure.width == format.width && hardwareFailure.height == format.height) {
                                        matched = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                return Boolean.valueOf(matched);
            }
            case 19: {
                Format format = (Format) obj;
                format.getClass();
                return ((NativeVideoPlayer) this.receiver).adjustDolbyVisionFormat(format);
            }
            case 20:
                return selectDecoderFormat(obj);
            // Any other kind: only LayoutNodeSource inputs are replaced, by a GuardedSource built
            // from the holder's key and context; other sources pass through unchanged.
            default: {
                mg0 source = (mg0) obj;
                source.getClass();
                CastSourceHolder castSourceHolder = (CastSourceHolder) this.receiver;
                castSourceHolder.getClass();
                if (!(source instanceof LayoutNodeSource)) {
                    return source;
                }
                return new GuardedSource(castSourceHolder.sourceKey, castSourceHolder.sourceContext);
            }
        }
    }
}
