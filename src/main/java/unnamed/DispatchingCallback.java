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
 * Callback whose behavior is chosen by kind; receiver must be the type that kind's branch casts it
 * to, or the cast throws ClassCastException.
 */
public final class DispatchingCallback extends FunctionReferenceBase implements Transform {
    public final int kind;

    public DispatchingCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, int offset, int kind) {
        super(arity, receiver, owner, name, signature, flags, offset);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                NativeMovieItem item = (NativeMovieItem) obj;
                item.getClass();
                ActorActivity actorActivity = (ActorActivity) this.receiver;
                actorActivity.getClass();
                Long id = item.mediaId;
                if (id != null) {
                    long mediaId = id.longValue();
                    // Ids of zero or below open nothing.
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
            case 1: {
                String result = (String) obj;
                result.getClass();
                BrowserTracker browserTracker = (BrowserTracker) this.receiver;
                browserTracker.getClass();
                BrowserTracker.handler.post(new MessageTask(result, 1));
                return Unit2.INSTANCE;
            }
            case 2: {
                CastCredit credit = (CastCredit) obj;
                credit.getClass();
                NativeMovieDetailActivity activity = (NativeMovieDetailActivity) this.receiver;
                int defaultIndex = NativeMovieDetailActivity.DEFAULT_INDEX;
                activity.getClass();
                String trimmed = StringUtils.trim(credit.tmdbId).toString();
                String tmdbId = null;
                // A blank or all-whitespace TMDB id opens nothing.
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
            case 3: {
                MediaInfo media = (MediaInfo) obj;
                media.getClass();
                long mediaId = media.id;
                NativeMovieDetailActivity activity = (NativeMovieDetailActivity) this.receiver;
                AtomicInteger generation = activity.loadGeneration;
                MovieDetails movieDetails = activity.detail;
                // Nothing happens until the detail has loaded.
                if (movieDetails != null) {
                    MediaInfo current = movieDetails.item;
                    // Selecting the media already shown cancels any different pending load by
                    // bumping the generation and forgetting its id.
                    if (current != null && current.id == mediaId) {
                        Long loadedId = activity.loadedMediaId;
                        if (loadedId != null && loadedId.longValue() != mediaId) {
                            generation.incrementAndGet();
                            activity.loadedMediaId = null;
                        }
                    } else {
                        activity.loadedMediaId = Long.valueOf(mediaId);
                        // The task receives the new generation; any later increment makes it
                        // differ from this one.
                        int requestGeneration = generation.incrementAndGet();
                        activity.executor.execute(new DeferredTask(activity, media, requestGeneration, movieDetails, 0));
                    }
                }
                return Unit2.INSTANCE;
            }
            case 4: {
                String result = (String) obj;
                result.getClass();
                NativeMovieDetailActivity activity = (NativeMovieDetailActivity) this.receiver;
                MovieDetails movieDetails = activity.detail;
                if (movieDetails != null) {
                    MediaInfo media = movieDetails.item;
                    String audioId = StringUtils.trim(result).toString();
                    // The audio id must match one of the media's tracks; an unknown id returns
                    // without switching.
                    if (TrackLabels.isMovieOrVideo(media)) {
                        List tracks = media.audioTracks;
                        if (tracks == null || !tracks.isEmpty()) {
                            Iterator iterator = tracks.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    return Unit2.INSTANCE;
                                }
                            } while (!((AudioTrack) iterator.next()).id.equals(audioId));
                            // Selecting the track already in use does nothing.
                            if (!TrackLabels.getSelectedAudioId(media).equals(audioId)) {
                                MediaInfo updated = MediaInfo.copy(media, 0, null, WatchState.copy(media.watchState, 0, null, audioId, false, 95), 268435455);
                                String string = activity.getString(R.string.native_movie_audio_switch_failed);
                                string.getClass();
                                // The failure message is fetched before switching so switchMedia
                                // can show it if the switch fails.
                                activity.switchMedia(movieDetails, media, updated, string, new SwitchAction(activity, media, audioId, 0));
                            }
                        }
                    }
                }
                return Unit2.INSTANCE;
            }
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
                    // Option values in order, with duplicates dropped, to check that the requested
                    // subtitle is offered.
                    LinkedHashSet values = new LinkedHashSet();
                    ListIterator listIterator = subtitleOptions.listIterator(0);
                    while (true) {
                        ListIterator wrapper = listIterator;
                        if (!wrapper.hasNext()) {
                            break;
                        }
                        values.add(((SubtitleOption) wrapper.next()).id);
                    }
                    // A switch happens only for a movie or video, a subtitle id among the offered
                    // options, and a selection that differs from the current one.
                    if (TrackLabels.isMovieOrVideo(media) && values.contains(subtitleId) && !Intrinsics.areEqual(TrackLabels.getSelectedSubtitleId(media), subtitleId)) {
                        MediaInfo updated = MediaInfo.copy(media, 0, null, WatchState.copy(media.watchState, 0, subtitleId, null, false, 111), 268435455);
                        String string = activity.getString(R.string.native_movie_subtitle_switch_failed);
                        string.getClass();
                        activity.switchMedia(movieDetails, media, updated, string, new SwitchAction(activity, media, subtitleId, 1));
                    }
                }
                return Unit2.INSTANCE;
            }
            case 6: {
                int position = ((Number) obj).intValue();
                ((NativeMovieDirectoryActivity) this.receiver).focusedIndex = position;
                return Unit2.INSTANCE;
            }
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
                    // Directory and mosaic items open another directory; every other kind opens
                    // the detail screen.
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
            case 8: {
                int position = ((Number) obj).intValue();
                NativeMovieGenreActivity activity = (NativeMovieGenreActivity) this.receiver;
                activity.focusedIndex = position;
                NativeMovieCardAdapter adapter = activity.gridAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                    throw null;
                }
                // Prefetch starts once focus is within two pages of the end: with pageSize 20 and
                // 100 items, position 61 leaves 39, which is at most 40, so the next page loads.
                int remaining = adapter.items.size() - position;
                CastSource metrics = activity.metrics;
                if (metrics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("metrics");
                    throw null;
                }
                // loadPage may run on every focus move inside that window.
                if (remaining <= metrics.spanCount * 2) {
                    activity.loadPage(false);
                }
                return Unit2.INSTANCE;
            }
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
            case 10: {
                int position = ((Number) obj).intValue();
                NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.receiver;
                NativeMovieHomeAdapter homeAdapter = activity.homeAdapter;
                if (homeAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                    throw null;
                }
                String sectionKey = homeAdapter.sectionKeyAt(position);
                // Positions without a section key leave the remembered key and offsets untouched.
                if (sectionKey != null) {
                    activity.lastHomeItemKey = sectionKey;
                    LinkedHashMap offsets = activity.homeRowOffsets;
                    Integer offset = (Integer) offsets.get(sectionKey);
                    // Ensures the section has an offset entry; an existing offset is put back
                    // unchanged, so its value and position in the map stay the same.
                    offsets.put(sectionKey, Integer.valueOf(offset != null ? offset.intValue() : 0));
                }
                return Unit2.INSTANCE;
            }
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
            case 13: {
                HomeSection section = (HomeSection) obj;
                section.getClass();
                NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.receiver;
                // Selection is ignored until ready is exactly TRUE, so a null ready state also
                // ignores it.
                if (Intrinsics.areEqual(activity.ready, Boolean.TRUE)) {
                    activity.selectTab(section);
                }
                return Unit2.INSTANCE;
            }
            case 14: {
                int position = ((Number) obj).intValue();
                NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.receiver;
                EnumMap tabAdapters = activity.tabAdapters;
                FocusAwareGridLayoutManager layoutManager = activity.gridLayoutManager;
                Integer focused = layoutManager != null ? layoutManager.focusTracker.position : null;
                // Focus state is recorded only when the tracked focus matches this position, or
                // when no focus is tracked.
                if (focused == null || focused.intValue() == position) {
                    activity.tabFocusPosition.put(activity.currentTab, Integer.valueOf(position));
                    NativeMovieCardAdapter adapter = (NativeMovieCardAdapter) tabAdapters.get(activity.currentTab);
                    if (adapter != null) {
                        String key = adapter.getTitleAt(position);
                        if (key != null) {
                            // The key is stored as well as the index so focus can follow the item
                            // even if positions shift.
                            activity.tabFocusKey.put(activity.currentTab, key);
                        }
                    }
                    activity.scrollCardsTo(1);
                    NativeMovieCardAdapter currentAdapter = (NativeMovieCardAdapter) tabAdapters.get(activity.currentTab);
                    // Same two-page prefetch window as the genre grid; a tab without an adapter
                    // counts as 0 items.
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
            case 16: {
                int position = ((Number) obj).intValue();
                NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.receiver;
                Set set = NativeMovieHomeActivity.SELECT_KEY_CODES;
                return activity.homeRowOffsetAt(position);
            }
            case 17: {
                Format format = (Format) obj;
                format.getClass();
                NativeVideoPlayer nativeVideoPlayer = (NativeVideoPlayer) this.receiver;
                // True only while no Dolby Vision fallback has been triggered, the device has a
                // Dolby Vision decoder, and the format uses a Dolby Vision codec.
                return Boolean.valueOf(!nativeVideoPlayer.dvFallbackTriggered && !nativeVideoPlayer.findDecoderInfos("video/dolby-vision").isEmpty() && DolbyVisionUtil.isDolbyVisionCodec(format));
            }
            case 18: {
                Format format = (Format) obj;
                format.getClass();
                NativeVideoPlayer nativeVideoPlayer = (NativeVideoPlayer) this.receiver;
                boolean matched = false;
                String mimeType = format.sampleMimeType;
                if (mimeType != null) {
                    synchronized (nativeVideoPlayer.hardwareFailures) {
                        // Failures are kept as "decoder|mime" (recordFailedDecoder); one matches on
                        // the MIME type, ignoring case. Formats with no MIME type never match.
                        for (Object failure : nativeVideoPlayer.hardwareFailures) {
                            String text = (String) failure;
                            if (text.substring(text.lastIndexOf('|') + 1).equalsIgnoreCase(mimeType)) {
                                matched = true;
                                break;
                            }
                        }
                    }
                }
                return Boolean.valueOf(matched);
            }
            case 19:
            case 20:
                // The engine rewrites no Dolby Vision format and relaxes no codec level when it
                // picks a decoder, so the format is used as declared.
                return (Format) obj;
            default: {
                mg0 source = (mg0) obj;
                source.getClass();
                CastSourceHolder castSourceHolder = (CastSourceHolder) this.receiver;
                castSourceHolder.getClass();
                // Only layout-node sources are wrapped; any other source passes through as is.
                if (!(source instanceof LayoutNodeSource)) {
                    return source;
                }
                return new GuardedSource(castSourceHolder.sourceKey, castSourceHolder.sourceContext);
            }
        }
    }
}
