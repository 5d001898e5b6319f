/*
 * Carries up to two objects and an int, and on run() picks one branch by taskType: scrolling and
 * result display on the actor page, listener forwarding, job cancellation, merging refreshed
 * playback data into a detail page, fetching and then applying a directory page's items, showing a
 * directory load result, home section focus, and search-result focus retries. Branches that apply
 * results skip finishing or destroyed activities and compare intArg with a counter on the
 * activity, dropping results whose generation no longer matches. Type 5 fetches items and then
 * queues a type-6 task on the UI thread with the same intArg, so the generation travels with the
 * data. Which object sits in first and which in second differs per branch.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.ActorActivity;
import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;
import com.lorrevex.app.nativemovie.NativeMovieDetailButton;
import com.lorrevex.app.nativemovie.NativeMovieDirectoryActivity;
import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

// Runs one of several small tasks, chosen by taskType, on two objects and an int argument.
public final class MainThreadTask implements Runnable {
    /**
     * Selects the branch in run(); 0 to 8 have their own cases and any other value runs the
     * search-focus branch.
     */
    public final int taskType;
    /**
     * Meaning depends on taskType: an activity for 0, 1 and 5, the forwarded value for 2, a
     * callback for 3, result data for 4, 6 and 7, a recycler for 8 and a focus target otherwise.
     */
    public final Object first;
    /**
     * Passed to H for 0, a request generation for 1, 4, 6 and 7, an observer id or -1 for 3,
     * carried into the follow-up task for 5, passed to focusSection for 8, and an attempt count
     * for the search branch.
     */
    public final int intArg;
    /**
     * The partner of first: a grid, result, listener, job set, activity or adapter depending on
     * taskType.
     */
    public final Object second;

    @Override
    public final void run() {
        int type = this.taskType;
        int arg = this.intArg;
        Object first = this.first;
        Object second = this.second;
        // Every branch ends in a return or a throw, so none falls through into the next case.
        switch (type) {
            case 0:
                ActorActivity actorActivity = (ActorActivity) first;
                // H is asked for the holder at arg; a missing holder or one without an item view
                // leaves the scroll position unchanged.
                ViewHolderBase holder = ((HorizontalGridView) second).H(arg);
                View newFocus = holder != null ? holder.itemView : null;
                if (newFocus != null) {
                    SmoothScrollView smoothScrollView = actorActivity.scrollView;
                    if (smoothScrollView != null) {
                        smoothScrollView.scrollToView(newFocus);
                        return;
                    } else {
                        // If the helper ever returns, throw null still ends this path with a
                        // NullPointerException, so later code never runs with the property unset;
                        // the same pattern guards every lateinit-style field below.
                        Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                        throw null;
                    }
                }
                return;
            case 1:
                ActorActivity actorActivity2 = (ActorActivity) first;
                // Drops the result when the activity is going away or requestCounter has moved on;
                // e.g. arg 3 with the counter now at 4 means this result belongs to an older
                // request and is ignored.
                if (actorActivity2.isFinishing() || actorActivity2.isDestroyed() || actorActivity2.requestCounter.get() != arg) {
                    return;
                }
                View progressView = actorActivity2.progressBar;
                if (progressView != null) {
                    // 8 and 0 are View.GONE and View.VISIBLE; the progress view is hidden for both
                    // success and failure.
                    progressView.setVisibility(8);
                    // A value that is not a ResultFailure is taken as the loaded ActorResult,
                    // stored on the activity and then rendered.
                    if (!(second instanceof ResultFailure)) {
                        ActorResult result = (ActorResult) second;
                        actorActivity2.actor = result;
                        actorActivity2.showActor(result);
                    }
                    // Failure path: shows the load-failed text and status panel, then posts a task
                    // to the retry button so it runs on a later turn of the view's message queue.
                    if (ResultUtils.exceptionOrNull(second) != null) {
                        TextView statusTextView = actorActivity2.statusText;
                        if (statusTextView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("statusText");
                            throw null;
                        }
                        statusTextView.setText(actorActivity2.getString(R.string.native_movie_actor_load_failed));
                        View statusPanel = actorActivity2.statusPanel;
                        if (statusPanel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("statusPanel");
                            throw null;
                        }
                        statusPanel.setVisibility(0);
                        View retryButton = actorActivity2.retryButton;
                        if (retryButton != null) {
                            retryButton.post(new ObfuscatedRunnableTask(0, actorActivity2));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                            throw null;
                        }
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("progress");
                throw null;
            // Forwards arg and first to the listener unchanged.
            case 2:
                ((BinaryFunction) second).invoke(arg, first);
                return;
            case 3:
                // Iterating a CopyOnWriteArraySet walks a snapshot, so changes that onCancel makes
                // to the set during the loop do not disturb it.
                CopyOnWriteArraySet jobs = (CopyOnWriteArraySet) second;
                Callback onCancel = (Callback) first;
                Iterator it = jobs.iterator();
                while (it.hasNext()) {
                    ValueWrapper job = (ValueWrapper) it.next();
                    // Finished jobs are left alone; each unfinished one is marked cancelled and
                    // its value handed to onCancel, in set iteration order.
                    if (!job.finished) {
                        // -1 means no observer to record; any other arg is added to the job's
                        // observers before it is marked cancelled.
                        if (arg != -1) {
                            job.observers.add(arg);
                        }
                        job.cancelled = true;
                        onCancel.invoke(job.value);
                    }
                }
                return;
            case 4:
                NativeMovieDetailActivity detailActivity = (NativeMovieDetailActivity) second;
                ArrayList<ResultUtils> batch = (ArrayList) first;
                int defaultIndex = NativeMovieDetailActivity.DEFAULT_INDEX;
                // Nothing is applied if the activity is finishing or destroyed, or if
                // closeGeneration no longer equals the generation captured in arg.
                if (detailActivity.isFinishing() || detailActivity.isDestroyed() || arg != detailActivity.closeGeneration.get()) {
                    return;
                }
                MovieDetails detail = detailActivity.detail;
                // With no detail loaded yet there is nothing to merge into, so the whole batch is
                // dropped.
                if (detail != null) {
                    boolean remoteChanged = false;
                    ArrayList<MediaInfo> updatedEpisodes = new ArrayList<>();
                    // Results are folded in order: each success rebuilds detail from the previous
                    // one, so a later result is merged on top of the earlier one's output.
                    for (ResultUtils resultUtils : batch) {
                        Object value = resultUtils.value;
                        if (!(value instanceof ResultFailure)) {
                            MediaInfo mediaInfo = (MediaInfo) value;
                            String itemType = mediaInfo.type;
                            long id = mediaInfo.id;
                            // Every stored item (main, parent, children, extra and extras) is
                            // passed through mergeMovieUserData with the fresh result, whatever
                            // its id.
                            MediaInfo mergedItem = Buffers.mergeMovieUserData(detail.item, mediaInfo);
                            MediaInfo mergedParent = detail.parentItem;
                            if (mergedParent != null) {
                                mergedParent = Buffers.mergeMovieUserData(mergedParent, mediaInfo);
                            }
                            Iterable<MediaInfo> childItems = detail.childItems;
                            ArrayList<MediaInfo> mergedChildren = new ArrayList<>(CollectionSizes.capacityOf(childItems));
                            for (MediaInfo child : childItems) {
                                mergedChildren.add(Buffers.mergeMovieUserData(child, mediaInfo));
                            }
                            MediaInfo mergedExtra = detail.extraItem;
                            if (mergedExtra != null) {
                                mergedExtra = Buffers.mergeMovieUserData(mergedExtra, mediaInfo);
                            }
                            Iterable<MediaInfo> extraItems = detail.extraItems;
                            ArrayList<MediaInfo> mergedExtras = new ArrayList<>(CollectionSizes.capacityOf(extraItems));
                            for (MediaInfo extra : extraItems) {
                                mergedExtras.add(Buffers.mergeMovieUserData(extra, mediaInfo));
                            }
                            MediaInfo currentEpisode;
                            // For an Episode result the stored episode is kept only if its id
                            // matches, otherwise the result becomes the episode, and either way it
                            // is merged with the result; e.g. stored id 5 and an Episode with id 7
                            // gives the id-7 result merged with itself. A non-Episode result only
                            // updates a stored episode with the same id.
                            if (itemType.equals("Episode")) {
                                MediaInfo previousEpisode = detail.episode;
                                if (previousEpisode != null) {
                                    currentEpisode = previousEpisode;
                                    if (currentEpisode.id != id) {
                                        currentEpisode = null;
                                    }
                                    if (currentEpisode == null) {
                                        currentEpisode = mediaInfo;
                                    }
                                } else {
                                    currentEpisode = mediaInfo;
                                }
                                currentEpisode = Buffers.mergeMovieUserData(currentEpisode, mediaInfo);
                            } else {
                                currentEpisode = detail.episode;
                                if (currentEpisode != null && currentEpisode.id == id) {
                                    currentEpisode = Buffers.mergeMovieUserData(currentEpisode, mediaInfo);
                                }
                            }
                            detail = new MovieDetails(mergedItem, mergedParent, mergedChildren, mergedExtra, mergedExtras, currentEpisode);
                            // Only Episode results are queued for card updates in the episode
                            // list.
                            if (itemType.equals("Episode")) {
                                updatedEpisodes.add(mediaInfo);
                            }
                        }
                        // Any failed fetch sets the flag for the refresh-failed toast, shown after
                        // the successful results are applied.
                        if (ResultUtils.exceptionOrNull(value) != null) {
                            remoteChanged = true;
                        }
                    }
                    // Writes back the merged detail; the play button label is rebuilt from it, and
                    // a missing play button only skips the label.
                    detailActivity.detail = detail;
                    NativeMovieDetailButton nativeMovieDetailButton = detailActivity.playButton;
                    if (nativeMovieDetailButton != null) {
                        nativeMovieDetailButton.setLabel(Buffers.buildPlayLabel(detail, detailActivity.getResources()));
                    }
                    detailActivity.refreshFavoriteButton();
                    detailActivity.refreshTrackLabels();
                    RecyclerView episodeRecycler = detailActivity.episodeRecycler;
                    // Episode cards are updated only when the recycler exists and its adapter is a
                    // NativeMovieCardAdapter; otherwise the collected episodes are not shown.
                    RecyclerAdapter adapter = episodeRecycler != null ? episodeRecycler.getAdapter() : null;
                    NativeMovieCardAdapter nativeMovieCardAdapter = adapter instanceof NativeMovieCardAdapter ? (NativeMovieCardAdapter) adapter : null;
                    for (MediaInfo updatedEpisode : updatedEpisodes) {
                        if (nativeMovieCardAdapter != null) {
                            nativeMovieCardAdapter.updateItem(updatedEpisode.toCardItem());
                        }
                    }
                    if (remoteChanged) {
                        String message = detailActivity.getString(R.string.native_movie_refresh_playback_failed);
                        ByteBufferCodec.showToast(detailActivity, message);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                // Fetches each id with directoryLoader.getItem in turn; a throw for one id becomes
                // a ResultFailure in its slot, so the rest are still fetched and results keep the
                // id order.
                Iterable<Number> directoryIds = (List) second;
                NativeMovieDirectoryActivity directoryActivity = (NativeMovieDirectoryActivity) first;
                int defaultIndex2 = NativeMovieDirectoryActivity.DEFAULT_INDEX;
                ArrayList<ResultUtils> results = new ArrayList<>(CollectionSizes.capacityOf(directoryIds));
                for (Number number : directoryIds) {
                    long longValue = number.longValue();
                    Object item;
                    try {
                        MovieDetailClient movieDetailClient = directoryActivity.directoryLoader;
                        // The unset-loader check sits inside the try, so a missing loader turns
                        // every id into a ResultFailure instead of stopping the loop.
                        if (movieDetailClient == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("detailRepository");
                            throw null;
                        }
                        item = movieDetailClient.getItem(longValue);
                    } catch (Throwable error) {
                        item = new ResultFailure(error);
                    }
                    results.add(new ResultUtils(item));
                }
                // Hands the list to the UI thread as a type-6 task with the activity as second,
                // the results as first and the same arg, which type 6 compares with cancelCounter.
                directoryActivity.runOnUiThread(new MainThreadTask(directoryActivity, arg, results, 6));
                return;
            case 6:
                NativeMovieDirectoryActivity directoryActivity2 = (NativeMovieDirectoryActivity) second;
                ArrayList<ResultUtils> batch2 = (ArrayList) first;
                int defaultIndex3 = NativeMovieDirectoryActivity.DEFAULT_INDEX;
                // Stale-result guard: skips finishing or destroyed activities and any batch whose
                // arg no longer equals cancelCounter.
                if (directoryActivity2.isFinishing() || directoryActivity2.isDestroyed() || arg != directoryActivity2.cancelCounter.get()) {
                    return;
                }
                MediaInfo headerItem = directoryActivity2.currentMedia;
                List currentItems = directoryActivity2.items;
                // Works on a copy of items and assigns it back after the loop, so the activity's
                // list is swapped in one step.
                ArrayList<MediaInfo> updatedItems = new ArrayList<>(currentItems);
                ArrayList<MediaInfo> changedItems = new ArrayList<>();
                boolean headerChanged = false;
                boolean remoteChanged2 = false;
                for (ResultUtils result2 : batch2) {
                    Object value2 = result2.value;
                    if (!(value2 instanceof ResultFailure)) {
                        MediaInfo updated = (MediaInfo) value2;
                        // A result whose id equals directoryId replaces the header item; if
                        // several do, the last one wins.
                        if (updated.id == directoryActivity2.directoryId) {
                            headerItem = updated;
                            headerChanged = true;
                        }
                        // Linear search for the first entry with the same id; e.g. ids [3, 8, 9]
                        // and a result with id 8 give index 1, which is replaced. An id not in the
                        // list leaves index at -1 and the result is skipped for the grid.
                        Iterator it2 = updatedItems.iterator();
                        int index = 0;
                        while (true) {
                            if (!it2.hasNext()) {
                                index = -1;
                                break;
                            } else if (((MediaInfo) it2.next()).id == updated.id) {
                                break;
                            } else {
                                index++;
                            }
                        }
                        if (index >= 0) {
                            updatedItems.set(index, updated);
                            changedItems.add(updated);
                        }
                    }
                    if (ResultUtils.exceptionOrNull(value2) != null) {
                        remoteChanged2 = true;
                    }
                }
                directoryActivity2.currentMedia = headerItem;
                directoryActivity2.items = updatedItems;
                // Only the header row, position 0, is refreshed in the header adapter, and only
                // when a result matched directoryId.
                if (headerChanged) {
                    NativeMovieDetailAdapter headerAdapter = directoryActivity2.headerAdapter;
                    if (headerAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                        throw null;
                    }
                    headerAdapter.movie = headerItem;
                    headerAdapter.observable.notifyRangeChanged(0, 1, null);
                }
                // Each replaced item is pushed to the grid as a card: Directory items use the
                // directory card form, any other type the movie card form. gridAdapter is checked
                // only when there is something to push.
                for (MediaInfo changed : changedItems) {
                    NativeMovieCardAdapter gridAdapter = directoryActivity2.gridAdapter;
                    if (gridAdapter != null) {
                        gridAdapter.updateItem(changed.type.equals("Directory") ? MovieCards.toDirectoryCard(changed) : MovieCards.fromMovie(changed));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                        throw null;
                    }
                }
                // Any failed fetch shows the refresh-failed toast after the successful items are
                // applied.
                if (remoteChanged2) {
                    String message2 = directoryActivity2.getString(R.string.native_movie_refresh_playback_failed);
                    ByteBufferCodec.showToast(directoryActivity2, message2);
                    return;
                }
                return;
            case 7:
                NativeMovieDirectoryActivity directoryActivity3 = (NativeMovieDirectoryActivity) second;
                Object loadResult = (Serializable) first;
                // loading is cleared before the stale check, so even a dropped result ends the
                // loading state.
                directoryActivity3.loading = false;
                // Ignores the result if the activity is going away or loadRequestCounter has moved
                // past arg.
                if (directoryActivity3.isFinishing() || directoryActivity3.isDestroyed() || arg != directoryActivity3.loadRequestCounter.get()) {
                    return;
                }
                View progressView2 = directoryActivity3.progress;
                if (progressView2 != null) {
                    progressView2.setVisibility(8);
                    // On success the Pair2 holds the header item first and the item list second;
                    // both are stored and the header row and grid are rebuilt.
                    if (!(loadResult instanceof ResultFailure)) {
                        Pair2 pair = (Pair2) loadResult;
                        MediaInfo loadedHeader = (MediaInfo) pair.first;
                        List<MediaInfo> items = (List) pair.second;
                        directoryActivity3.items = items;
                        directoryActivity3.currentMedia = loadedHeader;
                        NativeMovieDetailAdapter headerAdapter2 = directoryActivity3.headerAdapter;
                        if (headerAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                            throw null;
                        }
                        headerAdapter2.movie = loadedHeader;
                        headerAdapter2.observable.notifyRangeChanged(0, 1, null);
                        NativeMovieCardAdapter gridAdapter2 = directoryActivity3.gridAdapter;
                        if (gridAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                            throw null;
                        }
                        ArrayList cards = new ArrayList(CollectionSizes.capacityOf(items));
                        for (MediaInfo loaded : items) {
                            cards.add(loaded.type.equals("Directory") ? MovieCards.toDirectoryCard(loaded) : MovieCards.fromMovie(loaded));
                        }
                        // The grid's contents are replaced as a whole, unlike the per-item updates
                        // of type 6.
                        gridAdapter2.replaceItems(cards);
                        FocusAwareRecyclerView recycler = directoryActivity3.recyclerView;
                        if (recycler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        }
                        recycler.setVisibility(0);
                        View emptyView = directoryActivity3.emptyView;
                        if (emptyView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                            throw null;
                        }
                        // The empty view is shown only for an empty list; the recycler stays
                        // visible either way on success.
                        emptyView.setVisibility(items.isEmpty() ? 0 : 8);
                        if (!items.isEmpty()) {
                            NativeMovieDetailAdapter headerAdapter3 = directoryActivity3.headerAdapter;
                            if (headerAdapter3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                                throw null;
                            }
                            FocusAwareRecyclerView recycler2 = directoryActivity3.recyclerView;
                            if (recycler2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                throw null;
                            }
                            // Focus target: the header adapter's bound holder, or else whatever H
                            // returns for 0 if it is a DetailViewHolder.
                            DetailViewHolder detailViewHolder = headerAdapter3.boundHolder;
                            if (detailViewHolder == null) {
                                ViewHolderBase firstHolder = recycler2.H(0);
                                detailViewHolder = firstHolder instanceof DetailViewHolder ? (DetailViewHolder) firstHolder : null;
                            }
                            View focusView = detailViewHolder != null ? detailViewHolder.focusView : null;
                            // With no focus view, or when requestFocus refuses, falls back to
                            // i0(0) and a ScrollRunnable posted on the recycler.
                            if (focusView == null || !focusView.requestFocus()) {
                                recycler2.i0(0);
                                recycler2.post(new ScrollRunnable(recycler2, 1));
                            }
                        }
                    }
                    // On failure the list is hidden, the empty view and retry button are shown,
                    // and a DirectoryTask is posted on the retry button.
                    if (ResultUtils.exceptionOrNull(loadResult) != null) {
                        FocusAwareRecyclerView recycler3 = directoryActivity3.recyclerView;
                        if (recycler3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        }
                        recycler3.setVisibility(8);
                        View emptyView2 = directoryActivity3.emptyView;
                        if (emptyView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                            throw null;
                        }
                        emptyView2.setVisibility(0);
                        View retryButton2 = directoryActivity3.retryButton;
                        if (retryButton2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                            throw null;
                        }
                        retryButton2.setVisibility(0);
                        View retryButton3 = directoryActivity3.retryButton;
                        if (retryButton3 != null) {
                            retryButton3.post(new DirectoryTask(directoryActivity3, 0));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                            throw null;
                        }
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("progress");
                throw null;
            // Passes the recycler and arg to the home adapter's focusSection.
            case 8:
                ((NativeMovieHomeAdapter) second).focusSection((RecyclerView) first, arg);
                return;
            // Any taskType other than 0 to 8 lands here: one attempt to focus a search result.
            default:
                NativeMovieSearchActivity searchActivity = (NativeMovieSearchActivity) second;
                FocusTarget target = (FocusTarget) first;
                SearchResultsAdapter searchResultsAdapter = searchActivity.resultsAdapter;
                if (searchResultsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resultsAdapter");
                    throw null;
                }
                ResultsRecyclerView resultsRecyclerView = searchActivity.resultsRecycler;
                if (resultsRecyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resultsRecycler");
                    throw null;
                }
                // arg counts attempts: for arg 0 to 5 a failed focus leads to scrollToItem with
                // arg + 1, and from arg 6 on a failure ends here.
                if (!searchResultsAdapter.requestFocusFor(resultsRecyclerView, target) && arg < 6) {
                    searchActivity.scrollToItem(target, arg + 1);
                    return;
                }
                return;
        }
    }

    /**
     * Fixed to type 1: first is the actor activity and second the load result.
     */
    public MainThreadTask(ActorActivity actorActivity, int intArg, Object second) {
        this.taskType = 1;
        this.first = actorActivity;
        this.intArg = intArg;
        this.second = second;
    }

    /**
     * Takes second before first, then the type; case 5 uses it for the type-6 hand-off.
     */
    public MainThreadTask(Object second, int intArg, Object first, int taskType) {
        this.taskType = taskType;
        this.second = second;
        this.intArg = intArg;
        this.first = first;
    }

    /**
     * Same fields as the previous constructor with first and intArg in the other order, which
     * keeps the two signatures distinct.
     */
    public MainThreadTask(Object second, Object first, int intArg, int taskType) {
        this.taskType = taskType;
        this.second = second;
        this.first = first;
        this.intArg = intArg;
    }
}
