/*
 * Runs one of several actions on the receiver stored by FunctionReferenceBase, with the branch
 * picked by the kind fixed at construction. The actions are subtitle and audio pickers on the
 * detail screen, choosing a start item or toggling a favourite or focusing the first card on the
 * directory screen, settings, search and reload on the home screen, a Dolby Vision display query,
 * and a plain perform call. Every branch returns Unit2.INSTANCE except kind 8, which returns a
 * Boolean. The receiver must have the type its kind casts to.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;
import com.lorrevex.app.nativemovie.NativeMovieDirectoryActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public final class NativeMovieAction extends FunctionReferenceBase implements Task {
    /**
     * Selects the branch in invoke; 9 and any value outside 0 to 8 both call perform on the
     * receiver.
     */
    public final int kind;

    public NativeMovieAction(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, obj, cls, str, str2, i2, i3);
        this.kind = i4;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object obj = this.receiver;
        Object obj2 = Unit2.INSTANCE;
        // Result for kind 8 only; it stays false when the display query is skipped or fails.
        boolean z = false;
        switch (kind) {
            case 0:
                NativeMovieDetailActivity nativeMovieDetailActivity = (NativeMovieDetailActivity) obj;
                // A busy detail screen, or a missing detail or item, ends the action silently with
                // Unit2.INSTANCE.
                if (!nativeMovieDetailActivity.busy) {
                    MovieDetails details = nativeMovieDetailActivity.detail;
                    if (details != null) {
                        MediaInfo media = details.item;
                        if (media != null) {
                            MediaInfo playable = null;
                            // Only items accepted by isMovieOrVideo get a subtitle picker; other
                            // items fall through with no dialog.
                            if (TrackLabels.isMovieOrVideo(media)) {
                                playable = media;
                            }
                            if (playable != null) {
                                String string = nativeMovieDetailActivity.getString(R.string.native_movie_choose_subtitle);
                                Resources resources = nativeMovieDetailActivity.getResources();
                                // The picker lists the item's subtitle options with the current
                                // one marked; the DispatchingCallback bound to selectSubtitle
                                // passes the chosen id back to this activity.
                                nativeMovieDetailActivity.showTrackSelection(string,
                                        TrackLabels.getSubtitleOptions(resources, playable, nativeMovieDetailActivity.getLocale()),
                                        TrackLabels.getSelectedSubtitleId(playable),
                                        new DispatchingCallback(1, nativeMovieDetailActivity, NativeMovieDetailActivity.class, "selectSubtitle", "selectSubtitle(Ljava/lang/String;)V", 0, 0, 5));
                            }
                        }
                    }
                }
                return obj2;
            case 1:
                NativeMovieDetailActivity nativeMovieDetailActivity2 = (NativeMovieDetailActivity) obj;
                if (!nativeMovieDetailActivity2.busy) {
                    MovieDetails details2 = nativeMovieDetailActivity2.detail;
                    if (details2 != null) {
                        MediaInfo media2 = details2.item;
                        if (media2 != null) {
                            // Same gating as kind 0: items that are neither movie nor video are
                            // set to null, so the picker is skipped.
                            if (!TrackLabels.isMovieOrVideo(media2)) {
                                media2 = null;
                            }
                            if (media2 != null) {
                                Resources resources2 = nativeMovieDetailActivity2.getResources();
                                Locale locale = nativeMovieDetailActivity2.getLocale();
                                // Each audio track becomes one SubtitleOption row made of its id,
                                // a described title and a detail line.
                                Iterable<AudioTrack> iterable = (Iterable<AudioTrack>) media2.audioTracks;
                                ArrayList c = new ArrayList(CollectionSizes.collectionSizeOrDefault(iterable));
                                for (AudioTrack audioTrack : iterable) {
                                    String str = audioTrack.id;
                                    String str2 = TrackLabels.describeAudioTrack(audioTrack, locale, resources2);
                                    String str3 = audioTrack.codec;
                                    String s = TrackLabels.getTrackSourceLabel(resources2, "embedded");
                                    Locale root = Locale.ROOT;
                                    // The codec is trimmed and upper-cased with Locale.ROOT so the
                                    // label does not change with device language; for example "
                                    // aac " becomes "AAC".
                                    String upperCase = StringUtils.trim(str3).toString().toUpperCase(root);
                                    // The source label is always the one for embedded tracks;
                                    // filterNotNull drops either part if it is null.
                                    Iterable parts = CollectionOps.filterNotNull(new String[]{upperCase, s});
                                    // Detail line: codec and source label, blanks skipped
                                    ArrayList<String> arrayList = new ArrayList();
                                    for (Object next : parts) {
                                        if (!StringUtils.isBlank((String) next)) {
                                            arrayList.add((String) next);
                                        }
                                    }
                                    // Kept parts are joined with a spaced middle dot, giving "AAC
                                    // · " followed by the source label; if both parts are blank
                                    // the detail line is empty.
                                    c.add(new SubtitleOption(str, str2, CollectionUtils.joinToString(arrayList, " \u00b7 ", null, 62)));
                                }
                                // No tracks means no dialog; kind 0 makes no such check before
                                // showing its picker.
                                if (c.isEmpty()) {
                                    return obj2;
                                }
                                String string2 = nativeMovieDetailActivity2.getString(R.string.native_movie_choose_audio);
                                String selectedAudioId = TrackLabels.getSelectedAudioId(media2);
                                DispatchingCallback successCallback = new DispatchingCallback(1, nativeMovieDetailActivity2, NativeMovieDetailActivity.class, "selectAudio", "selectAudio(Ljava/lang/String;)V", 0, 0, 4);
                                // Choosing an entry passes its id back to the activity's
                                // selectAudio through the callback.
                                nativeMovieDetailActivity2.showTrackSelection(string2, c, selectedAudioId, successCallback);
                                return obj2;
                            }
                        }
                    }
                }
                return obj2;
            case 2:
                NativeMovieDirectoryActivity nativeMovieDirectoryActivity = (NativeMovieDirectoryActivity) obj;
                // Once the destroyed flag is set further down, this action does nothing, so
                // repeated presses start at most one run.
                if (!nativeMovieDirectoryActivity.destroyed) {
                    Iterable c3 = nativeMovieDirectoryActivity.items;
                    // Playable means a type other than "Directory" and a non-blank play URL.
                    ArrayList<MediaInfo> arrayList2 = new ArrayList();
                    for (Object next3 : c3) {
                        MediaInfo mediaItem1 = (MediaInfo) next3;
                        if (!mediaItem1.type.equals("Directory") && !StringUtils.isBlank(mediaItem1.playUrl)) {
                            arrayList2.add(mediaItem1);
                        }
                    }
                    // With nothing playable it shows a toast and stops without setting the flag,
                    // so the action can be tried again later.
                    if (arrayList2.isEmpty()) {
                        String string3 = nativeMovieDirectoryActivity.getString(R.string.native_movie_directory_no_playable);
                        ByteBufferCodec.showToast(nativeMovieDirectoryActivity, string3);
                        return obj2;
                    }
                    ArrayList<MediaInfo> arrayList3 = new ArrayList();
                    for (MediaInfo mediaItem2 : arrayList2) {
                        if (!mediaItem2.type.equals("Directory") && !StringUtils.isBlank(mediaItem2.playUrl)) {
                            arrayList3.add(mediaItem2);
                        }
                    }
                    MediaInfo mediaItem = null;
                    if (!arrayList3.isEmpty()) {
                        // Prefer the item with the latest play time
                        ArrayList<Pair2> arrayList4 = new ArrayList();
                        for (MediaInfo mediaItem3 : arrayList3) {
                            // Items whose lastWatchedAt yields no Instant are left out of the
                            // comparison.
                            Instant instantC0 = Buffers.parseInstant(mediaItem3.watchState.lastWatchedAt);
                            Pair2 pair2 = instantC0 != null ? new Pair2(mediaItem3, instantC0) : null;
                            if (pair2 != null) {
                                arrayList4.add(pair2);
                            }
                        }
                        // Linear scan for the latest instant; the strict less-than keeps the
                        // earliest of tied items. With times T1, T3, T3 the second item wins.
                        Pair2 max = null;
                        Iterator<Pair2> it2 = arrayList4.iterator();
                        if (it2.hasNext()) {
                            max = it2.next();
                            if (it2.hasNext()) {
                                Instant p5 = (Instant) max.second;
                                do {
                                    Pair2 next2 = it2.next();
                                    Instant p52 = (Instant) next2.second;
                                    if (p5.compareTo(p52) < 0) {
                                        max = next2;
                                        p5 = p52;
                                    }
                                } while (it2.hasNext());
                            }
                        }
                        // If no item has a usable time, the first playable item is used instead.
                        mediaItem = max != null ? (MediaInfo) max.first : null;
                        if (mediaItem == null) {
                            mediaItem = (MediaInfo) CollectionUtils.first(arrayList3);
                        }
                    }
                    // arrayList2 is not empty here, so this fallback always has a first element.
                    MediaInfo m = mediaItem == null ? (MediaInfo) CollectionUtils.first(arrayList2) : mediaItem;
                    // Set before the hand-off so a second invocation hits the guard above and does
                    // not queue another task.
                    nativeMovieDirectoryActivity.destroyed = true;
                    // The background task receives the whole playable list together with the
                    // chosen item m.
                    nativeMovieDirectoryActivity.executor.execute(new DispatchRunnable2(nativeMovieDirectoryActivity, arrayList2, m, 6));
                }
                return obj2;
            case 3:
                NativeMovieDirectoryActivity nativeMovieDirectoryActivity2 = (NativeMovieDirectoryActivity) obj;
                MediaInfo movieInfo2 = nativeMovieDirectoryActivity2.currentMedia;
                // With no current media there is nothing to toggle.
                if (movieInfo2 != null) {
                    WatchState watchState = movieInfo2.watchState;
                    boolean z2 = !watchState.isFavorite;
                    // Copies the media with isFavorite flipped; the header shows the new value at
                    // once, before FavoriteToggleTask runs with the original item and the new
                    // flag.
                    MediaInfo mediaItem5 = MediaInfo.copy(movieInfo2, 0, null, WatchState.copy(watchState, 0, null, null, z2, 63), 268435455);
                    nativeMovieDirectoryActivity2.currentMedia = mediaItem5;
                    NativeMovieDetailAdapter nativeMovieDetailAdapter = nativeMovieDirectoryActivity2.headerAdapter;
                    // headerAdapter is assigned late; using it before that throws an
                    // UninitializedPropertyAccessException.
                    if (nativeMovieDetailAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                        throw null;
                    }
                    nativeMovieDetailAdapter.movie = mediaItem5;
                    nativeMovieDetailAdapter.a.d(0, 1, null);
                    nativeMovieDirectoryActivity2.executor.execute(new FavoriteToggleTask(nativeMovieDirectoryActivity2, movieInfo2, z2, 0));
                }
                return obj2;
            case 4:
                NativeMovieDirectoryActivity nativeMovieDirectoryActivity3 = (NativeMovieDirectoryActivity) obj;
                NativeMovieCardAdapter nativeMovieCardAdapter = nativeMovieDirectoryActivity3.gridAdapter;
                if (nativeMovieCardAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                    throw null;
                }
                // Focus moves to the first card only when the grid holds at least one item.
                if (nativeMovieCardAdapter.items.size() > 0) {
                    nativeMovieDirectoryActivity3.focusCardAt(0);
                }
                return obj2;
            case 5:
                NativeMovieHomeActivity nativeMovieHomeActivity = (NativeMovieHomeActivity) obj;
                Set set = NativeMovieHomeActivity.SELECT_KEY_CODES;
                nativeMovieHomeActivity.showSettingsOverlay();
                return obj2;
            case 6:
                NativeMovieHomeActivity nativeMovieHomeActivity2 = (NativeMovieHomeActivity) obj;
                String str4 = nativeMovieHomeActivity2.origin;
                // origin must be set before search runs; it is passed to the search screen as the
                // nativeMovieOrigin extra.
                if (str4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("origin");
                    throw null;
                }
                Intent intentPutExtra = new Intent(nativeMovieHomeActivity2, (Class<?>) NativeMovieSearchActivity.class).putExtra("nativeMovieOrigin", str4);
                nativeMovieHomeActivity2.launchActivity(intentPutExtra);
                return obj2;
            case 7:
                NativeMovieHomeActivity nativeMovieHomeActivity3 = (NativeMovieHomeActivity) obj;
                Set set2 = NativeMovieHomeActivity.SELECT_KEY_CODES;
                NativeMovieHomeActivity.requestHomeLoad(nativeMovieHomeActivity3, 2);
                return obj2;
            case 8:
                NativeVideoPlayer nativeVideoPlayer = (NativeVideoPlayer) obj;
                // Below API level 24 the query is skipped and the result stays false.
                if (Build.VERSION.SDK_INT >= 24) {
                    Display display = null;
                    Object objC;
                    try {
                        // Display id 0 is the default display; if the service is not a
                        // DisplayManager, display stays null and is passed to supportsDolbyVision
                        // as it is.
                        Object systemService = nativeVideoPlayer.context.getSystemService("display");
                        DisplayManager displayManager = systemService instanceof DisplayManager ? (DisplayManager) systemService : null;
                        if (displayManager != null) {
                            display = displayManager.getDisplay(0);
                        }
                        objC = DisplayCaps.supportsDolbyVision(display);
                    } catch (Throwable th) {
                        objC = new ResultFailure(th);
                    }
                    Throwable thA = ResultUtils.exceptionOrNull(objC);
                    if (thA != null) {
                        LogEntry logEntryJ = MediaUtils.createWithUrl("NativeVideoExoTracks");
                        String localizedMessage = thA.getLocalizedMessage();
                        // Falls back to the exception's simple class name when there is no
                        // message.
                        if (localizedMessage == null) {
                            localizedMessage = thA.getClass().getSimpleName();
                        }
                        logEntryJ.info("unable to query display Dolby Vision support error=%s", localizedMessage);
                    }
                    // A failed query counts as unsupported
                    z = ((Boolean) (objC instanceof ResultFailure ? Boolean.FALSE : objC)).booleanValue();
                }
                return z ? Boolean.TRUE : Boolean.FALSE;
            case 9:
                ((ActionReceiver) obj).perform();
                return obj2;
            default:
                ((ActionReceiver) obj).perform();
                return obj2;
        }
    }
}
