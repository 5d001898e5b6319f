/*
 * Handles clicks on a movie detail screen, with action picking the behavior: 0 opens an overview
 * overlay, 1 builds numbered episode pages and opens an episode picker, 2 moves focus to the next
 * action after play, and any other value reloads the detail. Both overlays are added full-size to
 * the activity's root layout, the scroll view's children are blocked from focus while an overlay
 * is up, and the overlay is stored on the activity. That stored reference is what stops a second
 * click from stacking another overlay on top.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;
import com.lorrevex.app.nativemovie.NativeMovieEpisodeSelectionOverlay;
import com.lorrevex.app.nativemovie.NativeMovieOverviewOverlay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NativeMovieClickListener implements View.OnClickListener {
    public final int action;
    public final NativeMovieDetailActivity activity;

    public NativeMovieClickListener(int action, NativeMovieDetailActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                NativeMovieDetailActivity activity = this.activity;
                MovieDetails detail = activity.detail;
                if (detail != null) {
                    MediaInfo selected = detail.item;
                    if (selected != null) {
                        String overview = selected.overview;
                        // A blank overview is treated as missing, so no empty overlay opens.
                        if (StringUtils.isBlank(overview)) {
                            overview = null;
                        }
                        if (overview != null && activity.overviewOverlay == null) {
                            activity.navigationGeneration = activity.navigationGeneration + 1;
                            activity.pendingDirection = null;
                            SmoothScrollView scroll = activity.scrollView;
                            if (scroll == null) {
                                // Each view field is checked before use; an uninitialized one
                                // throws with the field's name.
                                Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                                throw null;
                            }
                            // The scroll position is reset before the overlay covers the page.
                            scroll.resetScroll();

                            CastSource overviewMetrics = activity.metrics;
                            if (overviewMetrics == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                                throw null;
                            }
                            NativeMovieOverviewOverlay overview2 = new NativeMovieOverviewOverlay(activity, overviewMetrics, overview);
                            ViewGroup root = activity.rootLayout;
                            if (root == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("root");
                                throw null;
                            }
                            // -1 is MATCH_PARENT in both directions, so the overlay fills the
                            // root.
                            root.addView(overview2, new FrameLayout.LayoutParams(-1, -1));
                            ViewGroup scrollView = activity.scrollView;
                            if (scrollView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                                throw null;
                            }
                            // Blocking descendant focus keeps the page underneath from taking
                            // focus; the overlay then requests focus itself.
                            scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                            overview2.requestFocus();
                            activity.overviewOverlay = overview2;
                            return;
                        }
                    }
                }
                return;
            case 1:
                NativeMovieDetailActivity activity2 = this.activity;
                if (activity2.episodeOverlay != null) {
                    return;
                }
                MovieDetails detail2 = activity2.detail;
                if (detail2 == null) {
                    return;
                }
                List<MediaInfo> episodes = detail2.extraItems;
                episodes.getClass();
                SortKeyFn episodeKey = new SortKeyFn(12);
                // Episodes are sorted with the SortKeyFn(12) comparator before numbering, so
                // fallback positions follow that order.
                Iterable<MediaInfo> sorted = CollectionUtils.sortedWith(episodes, new KeyMapper(7, episodeKey));
                // Episodes are grouped into pages of 30 by their number.
                LinkedHashMap<Integer, List<NumberedEpisode>> groups = new LinkedHashMap<>();
                int index = 0;
                for (MediaInfo info : sorted) {
                    int i = index + 1;
                    // The index is checked for int overflow before it is used.
                    if (index < 0) {
                        CollectionOps.throwIndexOverflow();
                        throw null;
                    }
                    MediaInfo episode = info;
                    int episodeNumber = episode.episodeNumber;
                    Integer num = episodeNumber;
                    // A non-positive episode number falls back to the 1-based position in the
                    // sorted list: the fifth sorted item with number 0 gets number 5.
                    if (episodeNumber <= 0) {
                        num = null;
                    }
                    int number = num != null ? num.intValue() : i;
                    // Integer division maps numbers 1 to 30 to page 0, 31 to 60 to page 1, and 61
                    // to page 2.
                    int pageIndex = (number - 1) / 30;
                    List<NumberedEpisode> obj2 = groups.get(pageIndex);
                    if (obj2 == null) {
                        obj2 = new ArrayList<>();
                        groups.put(pageIndex, obj2);
                    }
                    obj2.add(new NumberedEpisode(episode, number));
                    index = i;
                }
                Set<Map.Entry<Integer, List<NumberedEpisode>>> pages = groups.entrySet();
                pages.getClass();
                // Map entries are in insertion order, so the pages are reordered with
                // SortKeyFn(13) before building ranges.
                Iterable collection = CollectionUtils.sortedWith(pages, new SortKeyFn(13));
                ArrayList<EpisodePage> all = new ArrayList(CollectionSizes.sizeOrDefault(collection));
                int index2 = 0;
                for (Object next : collection) {
                    int i2 = index2 + 1;
                    if (index2 < 0) {
                        CollectionOps.throwIndexOverflow();
                        throw null;
                    }
                    Map.Entry entry = (Map.Entry) next;
                    entry.getClass();
                    Object key2 = entry.getKey();
                    key2.getClass();
                    int chunkIndex = ((Integer) key2).intValue();
                    Object value2 = entry.getValue();
                    value2.getClass();
                    List itemSort = (List) value2;
                    KeyMapper key = new KeyMapper(8, new SortKeyFn(14));
                    // Episodes within a page are sorted again by SortKeyFn(14), and the page's
                    // last element decides the end of the final range.
                    List<NumberedEpisode> pageEpisodes = CollectionUtils.sortedWith(itemSort, key);
                    // Page 2 starts at 61 and nominally ends at 90.
                    int startNumber = (chunkIndex * 30) + 1;
                    int endNumber = chunkIndex * 30 + 30;
                    // The last page ends at its last episode's number instead of the full 30: a
                    // final page holding 31 to 42 is labelled "31-42", and an empty one ends at
                    // its start number.
                    if (index2 == groups.size() - 1) {
                        NumberedEpisode latest = pageEpisodes.isEmpty() ? null : (NumberedEpisode) pageEpisodes.get(pageEpisodes.size() - 1);
                        endNumber = latest != null ? latest.number : startNumber;
                    }
                    all.add(new EpisodePage(startNumber, endNumber, "" + startNumber + "-" + endNumber, pageEpisodes));
                    index2 = i2;
                }

                // With no episodes, the user sees a toast and no overlay opens.
                if (all.isEmpty()){
                    String selectItem = activity2.getString(R.string.native_movie_no_episodes);
                    selectItem.getClass();
                    ByteBufferCodec.showToast(activity2, selectItem);
                    return;
                }

                // The episode id to preselect, or null when none is resolved.
                Long selectedID = Intrinsics.resolveEpisodeId(detail2.episode, episodes, detail2.episode);
                EpisodeSelection position;
                found:
                {
                    if (all.isEmpty()) {
                        position = new EpisodeSelection(0, 0, null);
                    } else {
                        if (selectedID != null) {
                            int currentPageIndex = 0;

                            // Searches pages in order for the first episode whose id matches; the
                            // first hit gives the page index and the offset within that page.
                            for (Object o : all) {
                                int i2 = currentPageIndex + 1;
                                if (currentPageIndex < 0) {
                                    CollectionOps.throwIndexOverflow();
                                    throw null;
                                }
                                Iterator iterator = ((EpisodePage) o).episodes.iterator();
                                int targetIndex = 0;
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        targetIndex = -1;
                                        break;
                                    }
                                    if (((NumberedEpisode) iterator.next()).info.id == selectedID.longValue()) {
                                        break;
                                    }
                                    targetIndex++;
                                }
                                if (targetIndex >= 0) {
                                    position = new EpisodeSelection(currentPageIndex, targetIndex, selectedID);
                                    break found;
                                }
                                currentPageIndex = i2;
                            }
                        }
                        // With no id or no match, selection falls back to the first item of the
                        // first page with a null id.
                        position = new EpisodeSelection(0, 0, null);
                    }
                }

                // The current focus state is captured before the overlay takes focus.
                activity2.episodeOverlayState = activity2.captureFocusState();
                CastSource episodeMetrics = activity2.metrics;
                if (episodeMetrics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("metrics");
                    throw null;
                }
                // The removal and selection callbacks are bound to this activity and handed to the
                // overlay.
                CastListener onRemoved = new CastListener(4, activity2);
                DetailActivityAction onSelected = new DetailActivityAction(1, activity2);
                NativeMovieEpisodeSelectionOverlay overlay = new NativeMovieEpisodeSelectionOverlay(activity2, episodeMetrics, all, position, onRemoved, onSelected);
                ViewGroup root = activity2.rootLayout;
                if (root == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("root");
                    throw null;
                }
                root.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
                ViewGroup scrollView = activity2.scrollView;
                if (scrollView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                    throw null;
                }
                scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                activity2.episodeOverlay = overlay;
                return;
            case 2:
                NativeMovieDetailActivity activity3 = this.activity;

                MiscHelper helper = MiscHelper.INSTANCE;
                // Navigation state is built twice: the play node comes from the first state, and
                // the next action from the second plus the current focus position. Either state
                // being null aborts with no focus change.
                ActionContext navigationState = activity3.buildNavigationState();
                if (navigationState == null) {
                    return;
                }
                DetailFocusNode playNode = helper.buildPlayAction(navigationState);
                ActionContext navigationState2 = activity3.buildNavigationState();
                if (navigationState2 == null) {
                    return;
                }

                DetailFocusNode playAudioNode = helper.nextAction(playNode, navigationState2,activity3.buildFocusPosition());

                // The viewport mode comes from the chosen node, with HERO_FULL passed as the
                // second argument.
                ViewportMode mode = MiscHelper.contentHeroKind(playAudioNode, ViewportMode.HERO_FULL);
                ImageAnchor anchor = ImageAnchor.TOP;
                DetailFocusRequest target = new DetailFocusRequest(playAudioNode, anchor, mode, false);
                activity3.moveFocus(target, true);
                return;
            default:
                NativeMovieDetailActivity activity4 = this.activity;
                // Every action value other than 0, 1 and 2 reloads the detail.
                activity4.loadDetail();
                return;
        }
    }
}
