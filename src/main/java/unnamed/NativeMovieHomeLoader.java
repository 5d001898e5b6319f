/*
 * Applies a finished home-screen load to the activity. It is built with a request number, refresh
 * and append flags, and a result that is either a ResultFailure or a NativeMovieHomeResult. A
 * result is dropped when the activity is gone or not ready. When a newer request has begun, it is
 * replaced by a fresh row load on the HOME tab. Otherwise it updates the adapter, the retry
 * button, the empty view, focus and the header refresh spinner. On success it opens the shared
 * HomeLoadGate and may queue an ActivityTask on the background executor. A failed full load closes
 * the gate and shows retry.
 */
package unnamed;

import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieHeader;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeRecyclerView;

public final class NativeMovieHomeLoader implements Runnable {
    /**
     * True when the result extends rows already shown rather than replacing them. Appended results
     * go through restoreHomeFocusAndRun instead of setSections, and they leave the progress
     * indicator alone.
     */
    public final boolean append;
    public final NativeMovieHomeActivity activity;
    public final boolean refresh;
    /**
     * Either a ResultFailure or a NativeMovieHomeResult. The success branch casts any other object
     * to NativeMovieHomeResult and throws ClassCastException.
     */
    public final Object result;
    /**
     * Must equal activity.loadRequestCounter when run executes for the result to be applied. Any
     * other value marks the result as stale.
     */
    public final int pageIndex;

    public NativeMovieHomeLoader(NativeMovieHomeActivity activity, boolean refresh, int pageIndex, boolean append, Object result) {
        this.activity = activity;
        this.refresh = refresh;
        this.pageIndex = pageIndex;
        this.append = append;
        this.result = result;
    }

    @Override
    public final void run() {
        // Cleared before any early return, so a dropped or stale result still ends the refreshing
        // state.
        this.activity.refreshing = false;
        HomeLoadGate itemCache = this.activity.itemCache;
        // The ready check compares against true, so anything other than true counts as not ready.
        // On this path only a refresh's header spinner is stopped.
        if (this.activity.isFinishing() || this.activity.isDestroyed() || !Intrinsics.areEqual(this.activity.ready, true)) {
            if (this.refresh) {
                NativeMovieHeader header = this.activity.header;
                if (header != null) {
                    header.setRefreshLoading(false);
                    return;
                } else {
                    // For a null lateinit field, either the helper or the throw null after it ends
                    // run with an exception. The same pattern guards every view and adapter below,
                    // so a missing view is never silently skipped.
                    Intrinsics.throwUninitializedPropertyAccessException("header");
                    throw null;
                }
            }
            return;
        }
        // A newer request has been started since this one; its result is stale
        if (this.activity.loadRequestCounter.get() != this.pageIndex) {
            // Old data is never applied. On the HOME tab with the activity ready, rows are
            // reloaded with the current homeLoaded and refresh flags. On other tabs only a refresh
            // spinner is stopped.
            if (this.activity.currentTab == HomeSection.HOME && Intrinsics.areEqual(this.activity.ready, true)) {
                this.activity.loadHomeRows(this.activity.homeLoaded, this.refresh);
            } else if (this.refresh) {
                NativeMovieHeader header = this.activity.header;
                if (header != null) {
                    header.setRefreshLoading(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("header");
                    throw null;
                }
            }
        } else {
            // Only a full load owns the progress indicator, so an append leaves it as it is.
            if (!this.append) {
                this.activity.setProgressVisible(false);
            }
            Object result = this.result;
            // This block handles a successful result. The error check after it handles failures
            // for both append and full loads.
            if (!(result instanceof ResultFailure)) {
                NativeMovieHomeResult homeResult = (NativeMovieHomeResult) result;
                this.activity.homeLoaded = true;
                if (this.append) {
                    // Appended rows are handed to a DispatchLambda that runs through
                    // restoreHomeFocusAndRun. Retry is hidden because this page loaded.
                    this.activity.restoreHomeFocusAndRun(new DispatchLambda(this.activity, 6, homeResult));
                    View retryButton = this.activity.retryButton;
                    if (retryButton != null) {
                        retryButton.setVisibility(8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                        throw null;
                    }
                } else {
                    NativeMovieHomeAdapter homeAdapter = this.activity.homeAdapter;
                    if (homeAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                        throw null;
                    }
                    // A full load replaces every section. Retry becomes VISIBLE (0) when any
                    // section failed to load and GONE (8) otherwise.
                    homeAdapter.setSections(homeResult.sections);
                    View retryButton = this.activity.retryButton;
                    if (retryButton != null) {
                        retryButton.setVisibility(!homeResult.failedSections.isEmpty() ? 0 : 8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                        throw null;
                    }
                }
                View emptyView = this.activity.emptyView;
                if (emptyView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                    throw null;
                }
                View retryButton = this.activity.retryButton;
                if (retryButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                    throw null;
                }
                // The empty view is shown only when retry is hidden and the adapter has zero
                // pages. For example, a load with no pages and no failed sections shows the empty
                // view. A load with failed sections shows retry instead.
                int emptyVisibility = 8;
                if (retryButton.getVisibility() != 0) {
                    NativeMovieHomeAdapter homeAdapter = this.activity.homeAdapter;
                    if (homeAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                        throw null;
                    }
                    if (homeAdapter.pages.size() == 0) {
                        emptyVisibility = 0;
                    }
                }
                emptyView.setVisibility(emptyVisibility);
                // Scroll state and the restored item are applied after the adapter and visibility
                // updates, so both act on the new content.
                this.activity.flushHomeScroll();
                this.activity.restoreContinueItem(true);
                // Focus is restored only on the HOME tab when headerFocusPending is set. Position 0
                // is used when lastHomeItemKey is null or indexOfSection returns a negative value.
                if (this.activity.currentTab == HomeSection.HOME && this.activity.headerFocusPending) {
                    NativeMovieHomeAdapter homeAdapter = this.activity.homeAdapter;
                    if (homeAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                        throw null;
                    }
                    // Skipped when there are no pages, so focusSection is never given a position
                    // in an empty adapter.
                    if (homeAdapter.pages.size() != 0) {
                        String lastHomeItemKey = this.activity.lastHomeItemKey;
                        int position = 0;
                        if (lastHomeItemKey != null) {
                            NativeMovieHomeAdapter keyAdapter = this.activity.homeAdapter;
                            if (keyAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                                throw null;
                            }
                            // For example, if indexOfSection finds the key at section 4,
                            // focusSection targets 4. Boxing into Integer only serves the filter
                            // that turns negatives into null.
                            Integer valueOf = Integer.valueOf(keyAdapter.indexOfSection(lastHomeItemKey));
                            if (valueOf.intValue() < 0) {
                                valueOf = null;
                            }
                            if (valueOf != null) {
                                position = valueOf.intValue();
                            }
                        }
                        NativeMovieHomeAdapter focusAdapter = this.activity.homeAdapter;
                        if (focusAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                            throw null;
                        }
                        NativeMovieHomeRecyclerView homeRecycler = this.activity.homeRecycler;
                        if (homeRecycler != null) {
                            focusAdapter.focusSection(homeRecycler, position);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                            throw null;
                        }
                    }
                }
                if (this.refresh) {
                    NativeMovieHeader header = this.activity.header;
                    if (header != null) {
                        header.setRefreshLoading(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("header");
                        throw null;
                    }
                }
                // A full HOME load that still shows retry and produced no pages calls retryLoad at
                // once. An example is a load whose sections all failed before yielding a page.
                if (!this.append && this.activity.currentTab == HomeSection.HOME) {
                    View shownRetryButton = this.activity.retryButton;
                    if (shownRetryButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                        throw null;
                    }
                    if (shownRetryButton.getVisibility() == 0) {
                        NativeMovieHomeAdapter homeAdapter = this.activity.homeAdapter;
                        if (homeAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                            throw null;
                        }
                        if (homeAdapter.pages.size() == 0) {
                            this.activity.retryLoad();
                        }
                    }
                }
                // The gate is marked open before tryBegin is asked. When tryBegin returns false,
                // no background ActivityTask is queued from this result.
                itemCache.open = true;
                if (itemCache.tryBegin()) {
                    this.activity.backgroundExecutor.execute(new ActivityTask(this.activity, 0));
                }
            }
            Throwable error = ResultUtils.exceptionOrNull(result);
            if (error != null) {
                MediaUtils.createWithUrl("NativeMovieHome").debug("home load failed", error);
                // Only a full load resets state on failure. homeLoaded and the gate are cleared,
                // retry is shown and the empty view hidden, and retryLoad is called on the HOME
                // tab. A failed append keeps the rows already on screen.
                if (!this.append) {
                    this.activity.homeLoaded = false;
                    itemCache.open = false;
                    View retryButton = this.activity.retryButton;
                    if (retryButton != null) {
                        retryButton.setVisibility(0);
                        View emptyView = this.activity.emptyView;
                        if (emptyView != null) {
                            emptyView.setVisibility(8);
                            if (this.activity.currentTab == HomeSection.HOME) {
                                this.activity.retryLoad();
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                        throw null;
                    }
                }
                // The refresh spinner is stopped on failure, just as on the success path above.
                if (this.refresh) {
                    NativeMovieHeader header = this.activity.header;
                    if (header != null) {
                        header.setRefreshLoading(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("header");
                        throw null;
                    }
                }
            }
        }
    }
}
